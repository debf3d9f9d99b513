/*
 * Forwards each of the seven overridden AdMob callbacks, with the same arguments, to the listener
 * given to AdsManager.createAdMobBanner, and adds no behaviour of its own.
 */
package jn.app.browser.Francebrowser.Ads.adsconfig;

import com.google.android.gms.ads.AdListener;

final class AdListenerWrapper extends AdListener {

    /**
     * Must be non-null, since every override calls it without a check.
     */
    final AdListener delegate;

    AdListenerWrapper(AdListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onAdClicked() {
        delegate.onAdClicked();
    }

    @Override
    public void onAdClosed() {
        delegate.onAdClosed();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        delegate.onAdFailedToLoad(errorCode);
    }

    @Override
    public void onAdImpression() {
        delegate.onAdImpression();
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
