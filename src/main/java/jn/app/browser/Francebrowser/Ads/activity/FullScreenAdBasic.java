/*
 * Shows one cached ad as a full-screen page with an icon, name, banner, rating, installs and a
 * two-part description. onCreate reads the caller's result code and takes the ad at the shared
 * AdsManager.currentAdIndex from AdCache.adItems. It then advances that index, so successive
 * launches of this activity or its sibling full-screen activities step through the list. Every
 * content view and the root send taps to onClick, which opens the ad's store link, while the close
 * button only returns. Both paths hand the stored result code back to the caller and finish.
 */
package jn.app.browser.Francebrowser.Ads.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import jn.app.browser.Francebrowser.Ads.adsconfig.AdsManager;
import jn.app.browser.Francebrowser.Ads.rest.model.AdModels.AdItem;
import jn.app.browser.Francebrowser.R;
import jn.app.browser.Francebrowser.ads.AdCache;
import jn.app.browser.Francebrowser.ads.AdClickHandler;

@SuppressLint("ClickableViewAccessibility")
public class FullScreenAdBasic extends AppCompatActivity implements View.OnClickListener {

    /**
     * Result code the caller passed in the "resultCode" extra, or 0 when absent. It is returned
     * unchanged whether the user closes the page or taps the ad.
     */
    private int resultCode;
    /**
     * Ad shown by this instance. It is null when the cached list holds a null entry, and then the
     * views keep their layout defaults.
     */
    private AdItem adData;

    @Override
    public void onClick(View view) {
        // One listener serves every view, so the view id decides between a plain close and opening
        // the store.
        switch (view.getId()) {
            case R.id.btnClose:
                setResult(resultCode);
                finish();
                break;

            case R.id.rootView:
            case R.id.txtAppName:
            case R.id.txtRating:
            case R.id.txtInstalls:
            case R.id.txtDescription1:
            case R.id.txtDescription2:
            case R.id.imgAppBanner:
            case R.id.imgAppIcon:
                // Without an ad or a link the tap is ignored, and the activity stays open instead
                // of finishing.
                if (adData == null || adData.getAppLink() == null) return;
                AdClickHandler.openStore(this, adData.getAppLink());
                setResult(resultCode);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_screen_ad_basic);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // A failure while reading the extras is only logged, leaving resultCode at 0.
        try {
            Bundle b = getIntent().getExtras();
            if (b != null) {
                resultCode = b.getInt("resultCode", 0);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Rotate through the cached ads
        adData = AdCache.adItems.get(AdsManager.currentAdIndex);
        // The index advances after the read and wraps past the last item: with three cached ads
        // and the index at 2, item 2 is shown and the index becomes 3, which exceeds 2 and resets
        // to 0. The list must hold at least one entry, since get runs before any check.
        AdsManager.currentAdIndex++;
        if (AdsManager.currentAdIndex > AdCache.adItems.size() - 1) {
            AdsManager.currentAdIndex = 0;
        }

        // Listeners are attached before the null check, so the close button still works when there
        // is no ad to show.
        findViewById(R.id.rootView).setOnClickListener(this);
        ImageView imgAppIcon = findViewById(R.id.imgAppIcon); imgAppIcon.setOnClickListener(this);
        TextView txtAppName = findViewById(R.id.txtAppName); txtAppName.setOnClickListener(this);
        ImageView imgAppBanner = findViewById(R.id.imgAppBanner); imgAppBanner.setOnClickListener(this);
        TextView txtRating = findViewById(R.id.txtRating); txtRating.setOnClickListener(this);
        TextView txtInstalls = findViewById(R.id.txtInstalls); txtInstalls.setOnClickListener(this);
        TextView txtDescription1 = findViewById(R.id.txtDescription1); txtDescription1.setOnClickListener(this);
        TextView txtDescription2 = findViewById(R.id.txtDescription2); txtDescription2.setOnClickListener(this);
        LinearLayout btnClose = findViewById(R.id.btnClose); btnClose.setOnClickListener(this);

        if (adData == null) return;

        String url;
        // The icon and banner load only when their relative path is non-empty. The path is
        // appended to a fixed base address, and Glide fetches the result into the view using the
        // application context.
        if (!adData.getAppIcon().isEmpty()) {
            url = "https://ads.example/" + adData.getAppIcon();
            Glide.with(getApplicationContext()).load(url).into(imgAppIcon);
        }

        if (!adData.getAppName().isEmpty()) {
            txtAppName.setText(adData.getAppName());
        }

        if (!adData.getAppBanner().isEmpty()) {
            url = "https://ads.example/" + adData.getAppBanner();
            Glide.with(getApplicationContext()).load(url).into(imgAppBanner);
        }

        // Rating and installs are set without an emptiness check, unlike the name, icon and
        // banner.
        txtRating.setText(adData.getRating());
        txtInstalls.setText(adData.getInstalls());

        if (!adData.getDescription().isEmpty()) {
            // Splits on literal periods, and Java drops trailing empty pieces, so "Fast. Light."
            // gives ["Fast", " Light"] with the leading space kept. The first piece goes to
            // txtDescription1 and the second to txtDescription2.
            String[] descriptions = adData.getDescription().split("\\.");
            if (descriptions.length == 1) {
                txtDescription1.setVisibility(View.GONE);
            } else {
                for (int i = 0; i < descriptions.length; i++) {
                    if (i == 0) {
                        if (!descriptions[0].isEmpty()) {
                            txtDescription1.setText(descriptions[0]);
                        } else {
                            // An empty first piece, as from a description that starts with a
                            // period, hides the first line instead of showing blank text.
                            txtDescription1.setVisibility(View.GONE);
                        }
                    } else {
                        if (!descriptions[1].isEmpty()) {
                            txtDescription2.setText(descriptions[1]);
                        } else {
                            txtDescription2.setVisibility(View.GONE);
                        }
                    }
                }
            }

        }
    }
}
