/*
 * Starts PreviewActivity for the tapped row, passing the file's absolute path under the extra key
 * image_path, which PreviewActivity reads back in onCreate.
 */
package app.browser.Francebrowser;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.File;

/**
 * Opens the tapped image in PreviewActivity.
 */
class ImageItemClickListener implements AdapterView.OnItemClickListener {
    final MyImagesActivity activity;
    final File[] files;

    ImageItemClickListener(MyImagesActivity activity, File[] files) {
        this.activity = activity;
        this.files = files;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, PreviewActivity.class);
        // position indexes files directly, so this array must be the same one, in the same order,
        // that the list's adapter shows.
        intent.putExtra("image_path", files[position].getAbsolutePath());
        activity.startActivity(intent);
    }
}
