/* Stand-in for the AdMob SDK (an ad service, not served here): no ad ever loads. */
package com.google.android.gms.ads;

public class AdSize {
    /**
     * Has no size here; the SDK's BANNER is 320 by 50.
     */
    public static final AdSize BANNER = new AdSize();
}
