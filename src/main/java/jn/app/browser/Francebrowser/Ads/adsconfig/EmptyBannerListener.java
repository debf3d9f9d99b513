/*
 * Gives StartApp banners a listener whose three callbacks do nothing, so load, failure and click
 * events are ignored.
 */
package jn.app.browser.Francebrowser.Ads.adsconfig;

import android.view.View;

import com.startapp.android.publish.ads.banner.BannerListener;

final class EmptyBannerListener implements BannerListener {

    @Override
    public void onReceiveAd(View view) {

    }

    @Override
    public void onFailedToReceiveAd(View view) {

    }

    @Override
    public void onClick(View view) {

    }

}
