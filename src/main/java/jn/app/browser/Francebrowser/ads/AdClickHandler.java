/*
 * Store links try the market scheme first and fall back to the web address only when no activity
 * can handle it. Every link goes out as ACTION_VIEW.
 */
package jn.app.browser.Francebrowser.ads;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens what an ad links to: an app's store page by its package name, or a plain URL.
 */
public class AdClickHandler {

    /**
     * The store app's page for the package; its web page where no store app is installed.
     */
    public static void openStore(Context context, String packageName) {
        try {
            openLink(context, "market://details?id=" + packageName);
        } catch (ActivityNotFoundException e) {
            openLink(context, "https://play.google.com/store/apps/details?id=" + packageName);
        }
    }

    /**
     * Throws ActivityNotFoundException when nothing handles the Uri, and openStore relies on that
     * to fall back. No FLAG_ACTIVITY_NEW_TASK is set, which a non-activity context needs.
     */
    public static void openLink(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * The app's own store page.
     */
    public static void openDefaultLink(Context context) {
        openStore(context, context.getPackageName());
    }
}
