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
     * Once the file is deleted, the toast says so and going back closes the preview; a file that
     * stays keeps the preview open.
     */
    @Override
    public void onClick(DialogInterface dialog, int id) {
        if (!new File(owner.activity.imagePath).delete()) {
            Toast.makeText(owner.activity.getApplicationContext(), "The file could not be deleted", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(owner.activity.getApplicationContext(), "Deleted Successfully..", Toast.LENGTH_SHORT).show();
        owner.activity.onBackPressed();
    }
}
