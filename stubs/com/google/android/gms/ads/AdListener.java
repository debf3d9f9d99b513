/* Stand-in for the AdMob SDK (an ad service, not served here): no ad ever loads. */
package com.google.android.gms.ads;

/** Told of a banner's or an interstitial's events; every event is ignored unless overridden. */
public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdImpression() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
