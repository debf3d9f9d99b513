/*
 * Answers connectivity through the application object from AppController.getInstance. It needs no
 * Context argument, but that instance must exist first.
 */
package jn.app.browser.Francebrowser.utils.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import jn.app.browser.Francebrowser.Ads.adsconfig.AppController;

public class NetworkUtils {

    /**
     * True when the system has an active, connected network.
     */
    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) AppController.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when there is no network, which counts as offline here.
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
