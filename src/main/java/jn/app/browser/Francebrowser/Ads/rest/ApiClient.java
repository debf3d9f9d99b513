/*
 * Builds a Retrofit instance for the ad server, reading the base address from a system property on
 * every call.
 */
package jn.app.browser.Francebrowser.Ads.rest;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;

public class ApiClient {

    /**
     * The ad server's address. The system property "adserver.url" points it elsewhere, such as at
     * the stand-in server on this machine.
     */
    public static String getBaseUrl() {
        return System.getProperty("adserver.url", "https://ads.example/");
    }

    /**
     * Answers are handed to their callbacks on the main thread, as Retrofit does on a device.
     */
    public static Retrofit getClient() {
        // A new Retrofit is built on every call. No converter is added, so interface methods must
        // return raw bodies such as ResponseBody.
        return new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}
