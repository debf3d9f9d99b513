/*
 * Reacts to a failed banner load on MyImagesActivity by setting the view with id adView to GONE,
 * so it takes no layout space. A successful load changes nothing.
 */
package app.browser.Francebrowser;

import android.view.View;

import com.google.android.gms.ads.AdListener;

/**
 * My Images' banner: when no ad loads, its container is hidden rather than left empty.
 */
class AdFailureListener extends AdListener {
    final MyImagesActivity activity;

    AdFailureListener(MyImagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        activity.findViewById(R.id.adView).setVisibility(View.GONE);
    }
}
