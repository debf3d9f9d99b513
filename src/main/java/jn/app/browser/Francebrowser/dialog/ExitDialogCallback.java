/*
 * Handles the exit dialog's two buttons: negative cancels the dialog, while positive sends the
 * user to the home screen and finishes the activity.
 */
package jn.app.browser.Francebrowser.dialog;

import android.app.Activity;
import android.content.Intent;

class ExitDialogCallback extends AppDialog.ButtonCallback {

    final ExitDialog dialog;
    final Activity activity;

    ExitDialogCallback(ExitDialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onNegative(AppDialog dialog) {
        dialog.cancel();
    }

    @Override
    public void onPositive(AppDialog dialog) {
        Intent homeIntent = new Intent(Intent.ACTION_MAIN);
        homeIntent.addCategory(Intent.CATEGORY_HOME);
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The home intent is started through the ExitDialog's activity, which is the same instance
        // finished below because ExitDialog passes its one activity to both.
        this.dialog.activity.startActivity(homeIntent);

        activity.finish();
    }
}
