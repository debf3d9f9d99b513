/* Stand-in for the StartApp SDK (an ad service, not served here): no ad ever loads. */
package com.startapp.android.publish.adsCommon;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;
import com.startapp.android.publish.ads.splash.SplashConfig;

public class StartAppAd extends Ad {
    public enum AdMode {
        AUTOMATIC,
        FULLPAGE,
        OFFERWALL,
        VIDEO
    }

    public StartAppAd(Context context) {
    }

    /** No ad ever arrives: the listener hears that loading failed. */
    public void loadAd(AdMode adMode, AdEventListener listener) {
        // The failure arrives before loadAd returns, whereas the SDK reports it later, after its
        // network request.
        listener.onFailedToReceiveAd(this);
    }

    /** Nothing is ever loaded, so the listener hears that the ad was not displayed. */
    public void showAd(AdDisplayListener listener) {
        listener.adNotDisplayed(this);
    }

    /** No splash ad: the activity goes on at once. */
    public static void showSplash(Activity activity, Bundle savedInstanceState, SplashConfig config) {
    }
}
