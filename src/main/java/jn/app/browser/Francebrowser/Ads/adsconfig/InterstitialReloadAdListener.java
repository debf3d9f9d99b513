/*
 * Wraps the caller's AdMob listener while an interstitial is shown. After a close or a load
 * failure it requests a new ad into AdsManager.adMobInterstitial before notifying the caller.
 * Opened, loaded and left-application events are passed through unchanged.
 */
package jn.app.browser.Francebrowser.Ads.adsconfig;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

final class InterstitialReloadAdListener extends AdListener {

    final AdListener delegate;

    InterstitialReloadAdListener(AdListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onAdClosed() {
        // The reload is requested before the delegate runs, so anything the delegate does next
        // already has a load in progress.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        AdsManager.adMobInterstitial.loadAd(adRequest);
        delegate.onAdClosed();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // A failed load is retried once per failure callback before the caller hears the error
        // code.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        AdsManager.adMobInterstitial.loadAd(adRequest);
        delegate.onAdFailedToLoad(errorCode);
    }

    @Override
    public void onAdLeftApplication() {
        delegate.onAdLeftApplication();
    }

    @Override
    public void onAdLoaded() {
        delegate.onAdLoaded();
    }

    @Override
    public void onAdOpened() {
        delegate.onAdOpened();
    }
}
