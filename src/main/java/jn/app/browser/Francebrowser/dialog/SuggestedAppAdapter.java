/*
 * Pager adapter that shows each SuggestedApp as one card page, binding its text and loading its
 * icon and banner images with Glide. Every clickable part of a page routes to an AppClickListener,
 * which reads back this adapter's apps list and activity.
 */
package jn.app.browser.Francebrowser.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.List;

import jn.app.browser.Francebrowser.R;

/**
 * Each page's own view is its key: instantiateItem returns the inflated view, so the view/object
 * check is identity.
 */
public class SuggestedAppAdapter extends PagerAdapter {
    List<SuggestedApp> apps;
    Activity activity;

    public SuggestedAppAdapter(Activity activity, List<SuggestedApp> apps) {
        this.activity = activity;
        this.apps = apps;
    }

    @Override
    public int getCount() {
        // The list is kept by reference, so its size at the moment the pager asks is the page
        // count.
        return apps.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        // Each call inflates a fresh page, and no earlier page view is reused.
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated without attaching; the addView call below attaches it, and destroyItem removes that same view.
        View view = inflater.inflate(R.layout.view_suggested_app, container, false);
        ImageView icon = view.findViewById(R.id.iv_icon);
        ImageView picture = view.findViewById(R.id.ivPromotionPicture);
        TextView title = view.findViewById(R.id.tvAppName);
        TextView desc = view.findViewById(R.id.tvDescription);
        TextView ratingText = view.findViewById(R.id.txtRating);
        TextView installText = view.findViewById(R.id.txtInstalls);

        Button button = view.findViewById(R.id.btInstall);

        view.setClickable(true);

        ratingText.setText(apps.get(position).rating);
        installText.setText(apps.get(position).installs);
        title.setText(apps.get(position).title);
        desc.setText(apps.get(position).description);
        Glide.with(activity).load(apps.get(position).iconUrl).into(icon);
        Glide.with(activity).load(apps.get(position).pictureUrl).into(picture);
        // A single listener carries the page position, so tapping the card, title, description or
        // install button all act alike.
        AppClickListener clickListener = new AppClickListener(this, position);
        view.setOnClickListener(clickListener);
        title.setOnClickListener(clickListener);
        desc.setOnClickListener(clickListener);
        button.setOnClickListener(clickListener);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key object is the page view itself, so it is cast and removed directly.
        container.removeView((View) object);
    }
}
