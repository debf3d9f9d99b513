/* Stand-in for the AdMob SDK (an ad service, not served here): no ad ever loads. */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return false;
    }

    /**
     * Ignored here; the SDK fetches an ad and then calls onAdLoaded or onAdFailedToLoad.
     */
    public void loadAd(AdRequest request) {
    }

    /** Nothing is ever loaded, so a show tells the listener that loading failed. */
    public void show() {
        if (listener != null) {
            listener.onAdFailedToLoad(3);
        }
    }
}
