/* Stand-in for the Audience Network SDK (an ad service, not served here): no ad ever loads. */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing here; the SDK fetches an ad and then calls onAdLoaded or onError.
     */
    public void loadAd() {
    }

    public boolean isAdLoaded() {
        return false;
    }

    /** Nothing is ever loaded, so a show reports an error to the listener. */
    public void show() {
        if (listener != null) {
            listener.onError(this, new AdError());
        }
    }
}
