/*
 * Sets up the ad, push and version-check services when the process starts. onCreate initialises
 * the three ad SDKs and creates the Facebook and AdMob interstitial objects in AdsManager's static
 * fields, which the other ad helpers then use. It then configures OneSignal and starts an
 * asynchronous version lookup, whose result VersionCheckCallback writes back into AdsManager. The
 * static load methods need onCreate to have run first, because the interstitial fields are null
 * until then.
 */
package jn.app.browser.Francebrowser.Ads.adsconfig;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import okhttp3.ResponseBody;

import jn.app.browser.Francebrowser.Ads.rest.ApiClient;
import jn.app.browser.Francebrowser.Ads.rest.ApiInterface;
import jn.app.browser.Francebrowser.R;
import jn.app.browser.Francebrowser.utils.network.NetworkUtils;

import retrofit2.Call;

public class AppController extends MultiDexApplication {

    private static AppController appInstance;

    /**
     * Returns the instance stored in onCreate, or null if called before the application has been
     * created.
     */
    public static synchronized AppController getInstance() {
        return appInstance;
    }

    /**
     * Skips the request when an ad is already loaded, so repeated calls do not replace a ready ad.
     */
    public static void loadAdMobInterstitial() {
        if (!AdsManager.adMobInterstitial.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("965AE9B68581E1C81A065247AFF454A0")
                    .build();
            AdsManager.adMobInterstitial.loadAd(adRequest);
        }
    }

    public static void loadFacebookInterstitial() {
        // Same guard for Facebook: a load starts only when no ad is ready.
        if (!AdsManager.facebookInterstitial.isAdLoaded()) {
            AdsManager.facebookInterstitial.loadAd();
        }
    }

    /* Check new version */
    private void checkVersion() {
        // Without a network the lookup is skipped, and the version fields keep their defaults.
        if (NetworkUtils.isNetworkAvailable()) {
            fetchVersionFromServer();
        }
    }

    private void fetchVersionFromServer() {
        // The address is the API base plus api/public/, the package name and /Version. For package
        // jn.app.browser.Francebrowser the path ends in
        // api/public/jn.app.browser.Francebrowser/Version.
        Call<ResponseBody> call =
                ApiClient.getClient().create(ApiInterface.class)
                        .getVersionDataFromServer(ApiClient.getBaseUrl() + "api/public/" + getPackageName() + "/Version");
        // enqueue runs the request off the main thread and delivers the result to the callback
        // later.
        call.enqueue(new VersionCheckCallback(this));
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed here, before onCreate, so classes in secondary dex files can be
        // loaded on older platforms.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Stored before any SDK setup, so getInstance returns this object from this point on.
        appInstance = this;

        /* Facebook Audience Network*/
        AudienceNetworkAds.initialize(this);

        /* AdMob */
        MobileAds.initialize(this, getResources().getString(R.string.admob_pub_key));
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        /* Start App */
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);

        /* Ads Manager Setup */
        AdsManager.facebookInterstitial = new InterstitialAd(this, "YOUR_FACEBOOK_PLACEMENT_ID");
        AdSettings.addTestDevice("3910aff7-948a-4203-ae14-7553240d8c16");
        // The interstitial objects are created here but not loaded. Loading happens through
        // loadAdMobInterstitial, loadFacebookInterstitial or the reload listeners.
        AdsManager.adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        AdsManager.adMobInterstitial.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");

        /* Onesignal setup */
        OneSignal.Builder builder = OneSignal.startInit(this);
        builder.setNotificationOpenedHandler(new NotificationOpenedHandler());
        builder.setNotificationReceivedHandler(new NotificationReceivedHandler());
        // Notifications that arrive while the app is in front appear in the notification tray
        // rather than as a dialog.
        builder.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
        builder.init();

        /* Check version :: to get new update available */
        checkVersion();
    }

    private class NotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {
        @Override
        public void notificationOpened(OSNotificationOpenResult result) {
        }
    }

    private class NotificationReceivedHandler implements OneSignal.NotificationReceivedHandler {
        @Override
        public void notificationReceived(OSNotification notification) {
            // Each received notification immediately clears all OneSignal notifications from the
            // tray.
            OneSignal.clearOneSignalNotifications();
        }
    }
}
