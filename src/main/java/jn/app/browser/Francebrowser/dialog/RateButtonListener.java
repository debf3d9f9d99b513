/*
 * Handles the rate button: marks the app as rated, thanks the user, opens this app's own store
 * page and closes the activity.
 */
package jn.app.browser.Francebrowser.dialog;

import android.view.View;
import android.widget.Toast;

import jn.app.browser.Francebrowser.ads.AdClickHandler;

class RateButtonListener implements View.OnClickListener {

    final ExitDialog dialog;

    RateButtonListener(ExitDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Setting rated_app first keeps later ExitDialogs from showing the rating panel, whatever
        // happens when the store opens.
        PrefsUtils.setPrefBoolean(this.dialog.activity, "rated_app", true);
        Toast.makeText(this.dialog.activity, "Thanks you very much! Please scroll down and review in Google Play^^", Toast.LENGTH_SHORT).show();

        AdClickHandler.openStore(dialog.activity, this.dialog.activity.getPackageName());
        
        this.dialog.activity.finish();
    }
}
