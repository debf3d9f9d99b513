/*
 * Cancels the dialog when its button is pressed, so the pending delete is dropped and nothing else
 * happens.
 */
package app.browser.Francebrowser;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnClickListener {
    final DeleteClickListener owner;

    CancelListener(DeleteClickListener p) {
        owner = p;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
