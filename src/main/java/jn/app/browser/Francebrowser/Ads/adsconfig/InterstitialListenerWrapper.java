/*
 * Forwards the six Facebook interstitial callbacks to the caller's listener. On an error or a
 * dismissal it then starts loading the next ad into the shared AdsManager.facebookInterstitial.
 * AdsManager.showFacebookInterstitial installs it just before each show, so the next show can find
 * an ad ready.
 */
package jn.app.browser.Francebrowser.Ads.adsconfig;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

final class InterstitialListenerWrapper implements InterstitialAdListener {

    final InterstitialAdListener delegate;

    InterstitialListenerWrapper(InterstitialAdListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onAdClicked(Ad ad) {
        delegate.onAdClicked(ad);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        delegate.onAdLoaded(ad);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        delegate.onError(ad, adError);
        // The delegate hears of the error first, and then a fresh load begins.
        AdsManager.facebookInterstitial.loadAd();
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        delegate.onInterstitialDismissed(ad);
        // After the user dismisses the ad, the next one is requested so a later show need not
        // wait.
        AdsManager.facebookInterstitial.loadAd();
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        delegate.onInterstitialDisplayed(ad);
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        delegate.onLoggingImpression(ad);
    }
}
