/* Stand-in for the OneSignal push SDK (a push service, not served here), under the names the app calls. */
package com.onesignal;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The push client, started through the builder of startInit(context) with an opened and a
 * received handler. No push server is reached: notify(..) delivers a notification as the service
 * would, and the notifications shown stay until clearOneSignalNotifications() clears them.
 */
public class OneSignal {
    static Builder started;
    public static final List<OSNotification> shown = new ArrayList<>();

    public static Builder startInit(Context context) {
        return new Builder();
    }

    /** Clears the notifications that are shown. */
    public static void clearOneSignalNotifications() {
        shown.clear();
    }

    /** A notification arrives: it is shown and the started client's received handler hears of it. */
    public static void notify(OSNotification notification) {
        shown.add(notification);
        started.received.notificationReceived(notification);
    }

    public static class Builder {
        NotificationOpenedHandler opened;
        NotificationReceivedHandler received;

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            opened = handler;
            return this;
        }

        public Builder setNotificationReceivedHandler(NotificationReceivedHandler handler) {
            received = handler;
            return this;
        }

        /** How a notification that arrives while the app is in front is displayed. */
        public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption) {
            // The option is ignored here. The SDK uses it to decide whether a notification that
            // arrives while the app is in front shows in the tray, as an in-app alert, or not at
            // all.
            return this;
        }

        /** Starts the client. */
        public void init() {
            started = this;
        }
    }

    /** Told when the user opens a notification. */
    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    /** Told when a notification arrives. */
    public interface NotificationReceivedHandler {
        void notificationReceived(OSNotification notification);
    }

    public enum OSInFocusDisplayOption {
        /**
         * Only Notification exists here; the SDK also has None and InAppAlert.
         */
        Notification
    }
}
