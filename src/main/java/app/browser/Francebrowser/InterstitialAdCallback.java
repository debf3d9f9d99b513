/*
 * Listens to the Audience Network interstitial shown for a BaseActivity. Only onError acts, by
 * starting a new ImageProcessingTask on that activity; every other event is ignored.
 */
package app.browser.Francebrowser;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * The editor's interstitial: when it cannot be shown, the wait dialog stands in for it.
 */
class InterstitialAdCallback implements InterstitialAdListener {
    final BaseActivity activity;

    InterstitialAdCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // The qualified new ties the inner task to this particular activity instance, and the
        // argument goes to execute as a string.
        activity.new ImageProcessingTask().execute(String.valueOf(5));
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
