/* Stand-in for the OneSignal push SDK (a push service, not served here), under the names the app calls. */
package com.onesignal;

/** A received notification. */
public class OSNotification {
}
