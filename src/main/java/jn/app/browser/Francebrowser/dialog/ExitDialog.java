/*
 * Builds the confirm-exit dialog, which shows either a rate-this-app panel or an auto-scrolling
 * card for one promoted app. The constructor inflates the custom layout and uses two stored
 * preferences to decide which panel is visible. It then takes the next ad from the shared AdCache
 * list at the global AdsManager.adCounter and advances that counter. setupSuggestions turns that
 * ad into a SuggestedApp and attaches the pager adapter later on the view's queue. The button and
 * rating handlers reach back into this object's activity field.
 */
package jn.app.browser.Francebrowser.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import jn.app.browser.Francebrowser.Ads.adsconfig.AdsManager;
import jn.app.browser.Francebrowser.Ads.rest.model.AdModels;
import jn.app.browser.Francebrowser.R;
import jn.app.browser.Francebrowser.ads.AdCache;

public class ExitDialog {
    Activity activity;
    public AppDialog dialog;
    private View reviewView;
    private AutoScrollViewPager viewPager;
    public List<SuggestedApp> suggestedApps;
    private SuggestedAppAdapter adapter;
    private AdModels.AdItem currentAd;

    public ExitDialog(final Activity activity) {
        this.activity = activity;
        AppDialog.Builder dialogBuilder = new AppDialog.Builder(activity);
        dialogBuilder.customView(R.layout.dialog_exit_app, false);
        dialogBuilder.positiveText(R.string.dialog_exit);
        dialogBuilder.negativeText(R.string.dialog_cancel);
        dialogBuilder.positiveColorRes(R.color.red_popup);
        dialogBuilder.negativeColorRes(R.color.colorAccent);
        dialogBuilder.titleColorRes(R.color.md_material_blue_600);
        dialogBuilder.callback(new ExitDialogCallback(this, activity));
        dialog = dialogBuilder.build();
        View view = dialog.getCustomView();
        reviewView = view.findViewById(R.id.rlReviewApp);
        viewPager = view.findViewById(R.id.view_pager);
        reviewView.setVisibility(View.GONE);
        // The stored open count only advances once it is already positive; at its default of 0 the
        // rating panel is shown on each construction until rated_app is set.
        int openCount = PrefsUtils.getPrefInt(this.activity, "open_exit_app_rating", 0);
        if (openCount > 0) {
            PrefsUtils.setPrefInt(this.activity, "open_exit_app_rating", openCount + 1);
        } else if (!PrefsUtils.getPrefBoolean(this.activity, "rated_app", false)) {
            // Hiding the pager here makes the rating panel replace the promoted-app card for this
            // dialog.
            viewPager.setVisibility(View.GONE);
            reviewView.setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.tvHelpRateAppTip)).setText(this.activity.getString(R.string.app_name) + "!");
            view.findViewById(R.id.playstore).setOnClickListener(new RateButtonListener(this));
            ((RatingBar) view.findViewById(R.id.ratingBar)).setOnRatingBarChangeListener(new RatingChangeListener(this));
        }
        suggestedApps = new ArrayList<>();
        // AdCache.adItems must be non-null and non-empty, and adCounter must be a valid index into
        // it, or this get throws.
        currentAd = AdCache.adItems.get(AdsManager.adCounter);
        AdsManager.adCounter++;

        // Round-robin wrap: with 3 ads, reading index 2 moves the counter to 3, which exceeds 2
        // and resets it to 0.
        if (AdsManager.adCounter > AdCache.adItems.size() - 1)
            AdsManager.adCounter = 0;

        setupSuggestions();
    }

    private void setupSuggestions() {
        // The list is rebuilt from scratch, so it holds at most one suggestion.
        suggestedApps = new ArrayList<>();
        SuggestedApp s = new SuggestedApp();
        s.title = currentAd.getAppName();
        s.iconUrl = "http://cdn.example/" + currentAd.getAppIcon();
        s.description = currentAd.getDescription();
        s.installs = currentAd.getInstalls();
        s.rating = currentAd.getRating();
        s.pictureUrl = "http://cdn.example/" + currentAd.getAppBanner();
        // The ad's app link serves both as the Play Store id in the URL and as the package name
        // the click listener prefers.
        s.storeUrl = "https://play.google.com/store/apps/details?id=" + currentAd.getAppLink();
        s.packageName = currentAd.getAppLink();

        // the app itself is never suggested
        if (s.packageName == null || !s.packageName.contains(activity.getPackageName())) {
            suggestedApps.add(s);
        }

        // Posting defers adapter creation until the view's message queue runs it, after the
        // constructor has returned; the pager then cycles its pages every 2000 ms.
        viewPager.post(() -> {
            adapter = new SuggestedAppAdapter(activity, suggestedApps);
            viewPager.setAdapter(adapter);
            viewPager.startAutoScroll();
            viewPager.setCycle(true);
            viewPager.setInterval(2000L);
        });
    }

    public void show() {
        dialog.show();
    }
}
