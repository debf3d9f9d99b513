/*
 * Display listener for BaseActivity's StartApp ad, with all four callbacks left empty.
 * StartAppLoadListener also routes a failed load to adNotDisplayed, which does nothing here
 * either.
 */
package app.browser.Francebrowser;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

/**
 * StartApp shows its ad by itself; the editor takes no action on its events.
 */
class StartAppAdCallback implements AdDisplayListener {
    final BaseActivity activity;

    StartAppAdCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void adClicked(Ad ad) {
    }

    @Override
    public void adDisplayed(Ad ad) {
    }

    @Override
    public void adHidden(Ad ad) {
    }

    @Override
    public void adNotDisplayed(Ad ad) {
    }
}
