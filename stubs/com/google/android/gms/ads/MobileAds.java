/* Stand-in for the AdMob SDK (an ad service, not served here): no ad ever loads. */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * Ignores both arguments; the SDK initializes itself with this app id.
     */
    public static void initialize(Context context, String appId) {
    }
}
