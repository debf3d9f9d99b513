/*
 * Passes each of the four StartApp display callbacks, with the same ad, to the wrapped listener.
 * AdsManager.showStartAppAd wraps the caller's listener in it before loading an ad.
 */
package jn.app.browser.Francebrowser.Ads.adsconfig;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

final class AdDisplayListenerWrapper implements AdDisplayListener {

    /**
     * Every callback dereferences this without a check, so it must not be null.
     */
    final AdDisplayListener delegate;

    AdDisplayListenerWrapper(AdDisplayListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void adClicked(Ad ad) {
        delegate.adClicked(ad);
    }

    @Override
    public void adDisplayed(Ad ad) {
        delegate.adDisplayed(ad);
    }

    @Override
    public void adHidden(Ad ad) {
        delegate.adHidden(ad);
    }

    @Override
    public void adNotDisplayed(Ad ad) {
        delegate.adNotDisplayed(ad);
    }
}
