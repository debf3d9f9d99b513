package app.browser.Francebrowser;

import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;

class DeleteOkListener implements DialogInterface.OnClickListener {
    final DeleteClickListener owner;

    DeleteOkListener(DeleteClickListener p) {
        owner = p;
    }

    /**
     * The result of delete is not checked, so the toast appears even if nothing was removed; going
     * back then closes the preview.
     */
    @Override
    public void onClick(DialogInterface dialog, int id) {
        new File(owner.activity.imagePath).delete();
        Toast.makeText(owner.activity.getApplicationContext(), "Deleted Successfully..", Toast.LENGTH_SHORT).show();
        owner.activity.onBackPressed();
    }
}
