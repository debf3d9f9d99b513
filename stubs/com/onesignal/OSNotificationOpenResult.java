/* Stand-in for the OneSignal push SDK (a push service, not served here), under the names the app calls. */
package com.onesignal;

/** What opening a notification hands to the opened handler. */
public class OSNotificationOpenResult {
}
