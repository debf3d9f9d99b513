/*
 * Bridges StartApp's two-step flow. When the ad has loaded, this listener calls showAd on the
 * StartAppAd with the display listener given at construction.
 */
package jn.app.browser.Francebrowser.Ads.adsconfig;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

/**
 * Shows the StartApp ad once it has loaded. An ad that fails to load counts as not displayed, so
 * the caller goes on as it does when a show finds nothing.
 */
final class StartAppLoadListener implements AdEventListener {

    final StartAppAd startAppAd;
    final AdDisplayListener displayListener;

    StartAppLoadListener(StartAppAd startAppAd, AdDisplayListener displayListener) {
        this.startAppAd = startAppAd;
        this.displayListener = displayListener;
    }

    @Override
    public void onReceiveAd(Ad ad) {
        // The ad passed in is not used. showAd acts on the stored StartAppAd, which must be the
        // same instance whose load reports to this listener.
        startAppAd.showAd(displayListener);
    }

    @Override
    public void onFailedToReceiveAd(Ad ad) {
        displayListener.adNotDisplayed(ad);
    }
}
