/*
 * Lists the files of the LightLeak folder on external storage, alongside a rotating promo image
 * and a banner ad. onCreate wires the views and starts the zoom animations on the promo area.
 * onStart adds the banner and onStop removes it. onResume rebuilds the file list and advances to
 * the next promo. The promo index is the shared static AdsManager.adLimit, which a promo click
 * also advances.
 */
package app.browser.Francebrowser;

import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

import jn.app.browser.Francebrowser.Ads.adsconfig.AdsManager;
import jn.app.browser.Francebrowser.ads.AdCache;
import jn.app.browser.Francebrowser.ads.AdClickHandler;
import jn.app.browser.Francebrowser.utils.network.NetworkUtils;

public class MyImagesActivity extends AppCompatActivity implements View.OnClickListener {
    private RelativeLayout adContainer;
    ImageView backButton;
    RelativeLayout adLayout;
    private ImageView adImage;
    ListView fileList;

    /**
     * Must run after setContentView, since these lookups search the inflated layout; the back
     * arrow reports its clicks to this activity's onClick.
     */
    private void initViews() {
        backButton = (ImageView) findViewById(R.id.iv_back);
        fileList = (ListView) findViewById(R.id.listView);
        backButton.setOnClickListener(this);
    }

    private void loadFiles() {
        String path = Environment.getExternalStorageDirectory().toString() + "/LightLeak";
        Log.d("Files", "Path: " + path);
        File directory = new File(path);
        File[] files = directory.listFiles();
        // the folder may not exist yet or may not be readable
        if (files == null) {
            files = new File[0];
        }
        Log.d("Files", "Size: " + files.length);
        for (int i = 0, size = files.length; i < size; i++) {
            Log.d("Files", "FileName:" + files[i].getName());
        }
        final FileListAdapter adapter = new FileListAdapter(this, R.layout.item_my_images, files);
        fileList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The item listener gets the same array as the adapter, so a tapped row's position indexes
        // the file shown in that row.
        fileList.setOnItemClickListener(new ImageItemClickListener(this, files));
    }

    /**
     * Advances the shared index before showing it and wraps to 0 at the list size: with three
     * promos, index 2 becomes 3 and wraps to 0, showing the first promo. Callers must ensure the
     * list is non-empty.
     */
    private void loadAdImage() {
        AdsManager.adLimit++;
        if (AdsManager.adLimit == AdCache.adService.getPromoAds().size()) {
            AdsManager.adLimit = 0;
        }
        adLayout.setVisibility(View.VISIBLE);
        String adImageUrl = "http://ads.example/"
                + AdCache.adService.getPromoAds().get(AdsManager.adLimit).getImage();
        // Glide is given the application context, so the load is not tied to this activity's
        // lifecycle.
        com.bumptech.glide.Glide.with(getApplicationContext()).load(adImageUrl).into(adImage);
    }

    @Override
    public void onClick(View view) {
        // The promo image and the back arrow both report here and are told apart by view id.
        int id = view.getId();
        if (id == R.id.imgAd) {
            try {
                // The link comes from the promo now on screen, then the index advances with the
                // same wrap rule as loadAdImage. Any failure, such as a missing ad service, is
                // printed and the click does nothing more.
                String adRedirectUrl = AdCache.adService.getPromoAds().get(AdsManager.adLimit).getAppLink();
                AdClickHandler.openStore(this, adRedirectUrl);
                AdsManager.adLimit++;
                if (AdsManager.adLimit == AdCache.adService.getPromoAds().size()) {
                    AdsManager.adLimit = 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.iv_back) {
            finish();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myimg);
        adContainer = (RelativeLayout) findViewById(R.id.adView);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initViews();

        // Each animation's listener gets the promo layout and the other animation; the zoom-in is
        // started first.
        final Animation outAnimation = AnimationUtils.loadAnimation(this, R.anim.zoom_out_img_animation);
        final Animation inAnimation = AnimationUtils.loadAnimation(this, R.anim.zoom_in_img_animation);
        adLayout = (RelativeLayout) findViewById(R.id.llAdView);
        adImage = (ImageView) findViewById(R.id.imgAd);
        adImage.setOnClickListener(this);
        adLayout.startAnimation(inAnimation);
        inAnimation.setAnimationListener(new AnimationLoopListener(adLayout, outAnimation));
        outAnimation.setAnimationListener(new AnimationRestartListener(adLayout, inAnimation));
    }




    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume makes the list reflect files changed while this screen was
        // hidden.
        loadFiles();
        try {
            // The promo shows only with a network connection and at least one cached promo;
            // otherwise the area is hidden. An exception leaves it as it was.
            if (NetworkUtils.isNetworkAvailable() && AdCache.adService != null
                    && AdCache.adService.getPromoAds().size() > 0) {
                loadAdImage();
            } else {
                adLayout.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * initialize and call banner ad
     */
    @Override
    public void onStart() {
        super.onStart();
        try {
            if (NetworkUtils.isNetworkAvailable()) {
                    // Pairs with the removeAllViews in onStop, so banners do not pile up in the
                    // container across restarts.
                    addAdView(true);
            } else {
                adContainer.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            adContainer.removeAllViews();
        } catch (Exception ignored) {
        }
    }

    /**
     * Only true is passed in this class, giving a banner from createAdMobBanner with a failure
     * listener bound to this activity. Any exception hides the container rather than crashing the
     * screen.
     */
    private void addAdView(boolean adMobTrueOrStartAppFalse) {
        try {
            if (adMobTrueOrStartAppFalse) {
                adContainer.addView(AdsManager.createAdMobBanner(this, new AdFailureListener(this)));
            } else {
                adContainer.addView(AdsManager.createStartAppBanner(this));
            }
        } catch (Exception ignored) {
            adContainer.setVisibility(View.GONE);
        }
    }
}
