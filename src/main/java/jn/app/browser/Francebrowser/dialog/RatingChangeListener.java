/*
 * Reacts to the exit dialog's rating bar: every change marks the app as rated, and only high
 * ratings lead on to the store.
 */
package jn.app.browser.Francebrowser.dialog;

import android.widget.RatingBar;
import android.widget.Toast;

import jn.app.browser.Francebrowser.ads.AdClickHandler;

class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {

    final ExitDialog dialog;

    RatingChangeListener(ExitDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        PrefsUtils.setPrefBoolean(this.dialog.activity, "rated_app", true);

        // Only ratings strictly above 3 open the store and finish the activity, so 4 or 5 qualify,
        // while exactly 3 only records the rated flag.
        if (rating > 3) {
            Toast.makeText(this.dialog.activity, "Thanks you very much! Please scroll down and review in Google Play^^", Toast.LENGTH_SHORT).show();

            AdClickHandler.openStore(dialog.activity, this.dialog.activity.getPackageName());
            this.dialog.activity.finish();
        }
    }
}
