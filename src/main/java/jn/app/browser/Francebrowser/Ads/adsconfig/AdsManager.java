/*
 * Holds app-wide ad state in static fields and offers helpers that build or show ads from three ad
 * networks. AppController.onCreate fills in the two interstitial fields, so the show methods only
 * work after the application has started. The full-screen activities read and advance
 * currentAdIndex, and VersionCheckCallback writes the version fields. Caller listeners are wrapped
 * before being handed to the ad objects, so the wrappers can request the next interstitial after
 * one finishes.
 */
package jn.app.browser.Francebrowser.Ads.adsconfig;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.ads.splash.SplashConfig;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import jn.app.browser.Francebrowser.R;

@SuppressLint("StaticFieldLeak")
public class AdsManager extends BaseAdsConfig {

    public static boolean adsEnabled = true;
    public static int fullScreenAdStyle = 1;
    /**
     * Position in AdCache.adItems of the next full-screen ad. It starts at 0 and wraps back to 0
     * after the last item.
     */
    public static int currentAdIndex;
    /**
     * Set together with updateAvailable only when the version check finds a first entry above 4.
     * Otherwise it stays 0.
     */
    public static float latestVersion;
    public static boolean updateAvailable;
    public static int bannerCount;
    public static int interstitialCount;
    public static int adCounter;
    public static int adLimit;
    public static InterstitialAd facebookInterstitial;
    public static com.google.android.gms.ads.InterstitialAd adMobInterstitial;

    /**
     * Replaces any earlier listener, so only the latest caller hears about this show. The wrapper
     * starts the next load after a dismissal or an error.
     */
    public static void showFacebookInterstitial(InterstitialAdListener listener) {
        facebookInterstitial.setAdListener(new InterstitialListenerWrapper(listener));
        facebookInterstitial.show();
    }

    public static AdView createAdMobBanner(Context context, AdListener adListener) {
        AdView adMobView = new AdView(context);
        adMobView.setAdSize(AdSize.BANNER);
        adMobView.setAdUnitId("YOUR_ADMOB_BANNER_UNIT_ID");
        // The load request is issued before the view is returned. The view fills itself once an ad
        // arrives and reports through the wrapped listener.
        adMobView.setAdListener(new AdListenerWrapper(adListener));
        AdRequest adRequest = new AdRequest.Builder().build();
        adMobView.loadAd(adRequest);

        return adMobView;
    }

    public static void showAdMobInterstitial(AdListener listener) {
        // A ready ad is shown with a listener that requests the next one when this one closes or
        // fails.
        if (adMobInterstitial.isLoaded()) {
            adMobInterstitial.setAdListener(new InterstitialReloadAdListener(listener));
            adMobInterstitial.show();
        } else {
            // With nothing loaded, a load starts for next time and the caller is told at once
            // through onAdFailedToLoad(1), so it can carry on instead of waiting.
            AdRequest adRequest = new AdRequest.Builder().build();
            adMobInterstitial.loadAd(adRequest);
            listener.onAdFailedToLoad(1);
        }
    }

    public static Banner createStartAppBanner(Activity activity) {
        // Banner events go to a listener that ignores them all.
        return new Banner(activity, new EmptyBannerListener());
    }

    public static void showStartAppAd(Activity source, StartAppAd.AdMode adMode, AdDisplayListener displayListener) {
        StartAppAd startAppAd = new StartAppAd(source);
        AdDisplayListenerWrapper listenerWrapper = new AdDisplayListenerWrapper(displayListener);
        // Each mode loads on the same new instance, which shows once the ad has arrived. Any other
        // mode falls back to FULLPAGE.
        StartAppLoadListener showWhenLoaded = new StartAppLoadListener(startAppAd, listenerWrapper);
        switch (adMode) {
            case VIDEO:
                startAppAd.loadAd(StartAppAd.AdMode.VIDEO, showWhenLoaded);
                break;
            case AUTOMATIC:
                startAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC, showWhenLoaded);
                break;
            case OFFERWALL:
                startAppAd.loadAd(StartAppAd.AdMode.OFFERWALL, showWhenLoaded);
                break;
            default:
                startAppAd.loadAd(StartAppAd.AdMode.FULLPAGE, showWhenLoaded);
                break;
        }
    }

    /**
     * Uses the app's own splash layout as a user-defined splash screen.
     */
    public static void showStartAppSplash(Activity activity, Bundle savedInstanceState) {
        StartAppAd.showSplash(activity, savedInstanceState,
                new SplashConfig()
                        .setTheme(SplashConfig.Theme.USER_DEFINED)
                        .setCustomScreen(R.layout.activity_splash)
        );
    }
}
