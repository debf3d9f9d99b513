/*
 * Asks the user to confirm deleting the previewed file. Each click builds and shows a fresh
 * dialog. Its YES button gets a DeleteOkListener holding this listener, through which it reaches
 * the activity's image path. Its NO button only cancels.
 */
package app.browser.Francebrowser;

import android.app.AlertDialog;
import android.view.View;

class DeleteClickListener implements View.OnClickListener {
    final PreviewActivity activity;

    DeleteClickListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(this.activity);
        alertDialog.setTitle("Confirm Delete...");
        alertDialog.setMessage("Are you sure you want delete this file?");

        alertDialog.setIcon(R.mipmap.apps_logo);

        alertDialog.setPositiveButton("YES", new DeleteOkListener(this));

        alertDialog.setNegativeButton("NO", new CancelListener(this));

        alertDialog.show();

    }
}
