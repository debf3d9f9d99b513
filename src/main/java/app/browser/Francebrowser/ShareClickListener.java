package app.browser.Francebrowser;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;

class ShareClickListener implements View.OnClickListener {
    final PreviewActivity activity;


    ShareClickListener(PreviewActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        Uri finaluri = null;

        // From API 24 a content Uri is built from the app's ".fileprovider" authority, and the
        // receiving app is granted read access to it. Older versions pass a plain file Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            finaluri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(activity.imagePath));

            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            finaluri = Uri.fromFile(new File(activity.imagePath));
        }
        intent.setDataAndType(finaluri, "image/jpeg");
        intent.putExtra("mimeType", "image/jpeg");
        activity.startActivity(Intent.createChooser(intent, "Set as:"));
    }

}
