/*
 * Makes a view click behave like the system back key by calling the preview activity's own back
 * handling.
 */
package app.browser.Francebrowser;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final PreviewActivity activity;

    BackClickListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
