/*
 * Backs the saved-images list. Each row is reused from convertView or inflated from the layout
 * resource passed in, then filled with the file's name and a thumbnail that Glide loads from the
 * file itself.
 */
package app.browser.Francebrowser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * A row per saved image: its thumbnail and its file name.
 */
class FileListAdapter extends ArrayAdapter<File> {
    private final int resource;

    FileListAdapter(Context context, int resource, File[] files) {
        super(context, resource, files);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reusing convertView stops scrolling from inflating a new row for each item. Inflating
        // with attachToRoot false leaves adding the row to the list itself.
        View row = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(resource, parent, false);
        File file = getItem(position);
        ((TextView) row.findViewById(R.id.txtFileName)).setText(file.getName());
        Glide.with(getContext()).load(file).into((ImageView) row.findViewById(R.id.imgThumb));
        return row;
    }
}
