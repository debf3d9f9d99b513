/* Stand-in for the OneSignal push SDK (a push service, not served here), under the names the app calls. */
package com.onesignal;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The push client, started through the builder of g(context) with an opened and a received
 * handler. No push server is reached: notify(..) delivers a notification as the service would,
 * and the notifications shown stay until k() clears them.
 */
public class na {
    static a_2 started;
    public static final List<S> shown = new ArrayList<>();

    public static a_2 g(Context context) {
        return new a_2();
    }

    /** Clears the notifications that are shown. */
    public static void k() {
        shown.clear();
    }

    /** A notification arrives: it is shown and the started client's received handler hears of it. */
    public static void notify(S notification) {
        shown.add(notification);
        started.received.a(notification);
    }

    public static class a_2 {
        k opened;
        j received;

        public a_2 a(k handler) {
            opened = handler;
            return this;
        }

        public a_2 a(j handler) {
            received = handler;
            return this;
        }

        /** How a notification that arrives while the app is in front is displayed. */
        public a_2 a(l displayOption) {
            return this;
        }

        /** Starts the client. */
        public void a() {
            started = this;
        }
    }

    /** Told when the user opens a notification. */
    public interface k {
        void a(P result);
    }

    /** Told when a notification arrives. */
    public interface j {
        void a(S notification);
    }

    public enum l {
        Notification
    }
}
