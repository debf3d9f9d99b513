/*
 * Forwards a click to PreviewActivity.Instagram, passing the clicked view along unchanged.
 */
package app.browser.Francebrowser;

import android.view.View;

class InstagramClickListener implements View.OnClickListener {
    final PreviewActivity activity;


    InstagramClickListener(PreviewActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onClick(View v) {

        activity.Instagram(v);

    }
}
