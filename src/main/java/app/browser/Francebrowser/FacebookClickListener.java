/*
 * Sends a view click to the preview activity's Facebook method, passing the clicked view along
 * unchanged.
 */
package app.browser.Francebrowser;

import android.view.View;

class FacebookClickListener implements View.OnClickListener {
    final PreviewActivity activity;

    FacebookClickListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.Facebook(v);
    }
}
