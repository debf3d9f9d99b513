/*
 * Shows the image named by the "image_Uri" extra, scaled to fit the screen, beneath an overlay
 * ImageView whose opacity follows a seek bar. Three header buttons each reveal a picker, and
 * setBackgroundImage loads the chosen picture into the overlay at the same size as the scaled
 * photo. Back steps out of an open picker before offering to exit. Done captures the photo view,
 * writes it to a temp PNG and opens FilterActivity with its URI through the shared saveduri field.
 * A banner rotates through AdCache promos on each resume, showInterstitialAd cycles ad networks
 * through static counters in AdsManager, and ImageProcessingTask gives a five-second wait wherever
 * no ad is shown.
 */
package app.browser.Francebrowser;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.startapp.android.publish.adsCommon.StartAppAd;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import jn.app.browser.Francebrowser.Ads.activity.FullScreenAdBasic;
import jn.app.browser.Francebrowser.Ads.activity.FullScreenAdGradient;
import jn.app.browser.Francebrowser.Ads.activity.FullScreenAdRoundRect;
import jn.app.browser.Francebrowser.Ads.adsconfig.AdsManager;
import jn.app.browser.Francebrowser.ads.AdClickHandler;
import jn.app.browser.Francebrowser.ads.AdCache;
import jn.app.browser.Francebrowser.utils.network.NetworkUtils;

/**
 * The lint suppression covers the whole class. The class itself listens for clicks only on imgAd;
 * every other view gets an anonymous listener in onCreate, and setBackgroundImage takes the
 * clicked View and uses its id to pick a picture.
 */
@SuppressLint("WrongConstant")
public class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * onCreate gives parentimagelayout the exact width and height of scaledimagebitmap and centers
     * it, and captureParentLayout renders it with whatever child views it holds.
     */
    RelativeLayout parentimagelayout,donelayout, cancellayout;
    /**
     * Screen size in pixels and the density factor, read once in onCreate to build the box the
     * photo is fitted into.
     */
    int screenwidth, screenheight;
    float screendensity;
    /**
     * Banner image inside llAdView. onResume fills it through showAdBanner, and a tap reaches
     * onClick, which opens the current promo's link.
     */
    private ImageView imgAd;

    //heder layout components
    LinearLayout featurebuttons;
    /**
     * Each button opens one picker and hides featurebuttons; onBackPressed reverses this.
     */
    Button filters, textures,bookey;
    /**
     * backbutton finishes the activity at once, while cancelbutton and cancellayout ask first
     * through showExitDialog; donebutton and donelayout both call saveAndOpenFilter.
     */
    ImageButton backbutton,donebutton, cancelbutton;

    //feature layout components
    HorizontalScrollView texturescrollview, filterscrollview,bookeyscrollview;
    /**
     * Banner container. onResume sets it GONE when there is no network or no promo to show, and
     * while visible it pulses forever through the two chained animations set up in onCreate.
     */
    RelativeLayout llAdView;

    //window elements
    ImageView userimageview;
    /**
     * Overlay whose alpha is seek bar progress divided by 100, e.g. progress 40 gives 0.4.
     * setBackgroundImage puts the chosen texture or overlay picture into it.
     */
    ZoomableImageView textureimageview;
    /**
     * Shown only together with the texture and bookey pickers, since the filter picker does not
     * use the overlay.
     */
    SeekBar textureseekbar;
    /**
     * texturebitmap holds the full-size decoded resource, and scaledtexturebitmap is that resource
     * stretched to scaledimagebitmap's size. originalimagebitmap is the full-resolution photo, and
     * scaledimagebitmap is its screen-fitted copy shown in userimageview.
     */
    Bitmap texturebitmap, scaledtexturebitmap, scaledimagebitmap, originalimagebitmap;

    //store Dimensions of ImageView acco to Original Image Dimensions
    int originalimageHeight, originalimageWidth;
    /**
     * Set in onCreate from the "image_Uri" string extra and then used to open the photo stream.
     */
    Uri imageUri = null;
    Uri saveduri;
    /**
     * Used only to reach resources in setBackgroundImage.
     */
    final Context activitycontext = this;

    ProgressDialog progressDialog;


    /**
     * Sleeps for params[0] seconds on a worker thread while a progress dialog blocks the screen,
     * and dismisses the dialog when done. Every caller passes "5", so it serves as the five-second
     * wait used where no interstitial is shown and after a full-screen ad returns.
     */
    @SuppressLint("StaticFieldLeak")
    class ImageProcessingTask extends AsyncTask<String, String, String>{

        /**
         * Result text; it ends up in onPostExecute, which ignores it.
         */
        private String resp;
        /**
         * Its own dialog, separate from the activity's field. onPreExecute creates it on the UI
         * thread before doInBackground starts, and onPostExecute dismisses it, so it exists
         * whenever dismiss runs.
         */
        ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... params) {
            // Goes to onProgressUpdate, which is empty, so nothing visible changes.
            publishProgress("Sleeping..."); // Calls onProgressUpdate()
            try {
                // Seconds become milliseconds, e.g. "5" gives 5000. A string that is not a number
                // throws NumberFormatException, which the second catch takes, so there is no sleep
                // and the dialog closes right away.
                int time = Integer.parseInt(params[0])*1000;
                Thread.sleep(time);
                resp = "Slept for " + params[0] + " seconds";
            } catch (InterruptedException e) {
                e.printStackTrace();
                // An interrupt ends the sleep early; the message becomes the result, and the
                // dialog is still dismissed in onPostExecute.
                resp = e.getMessage();
            } catch (Exception e) {
                e.printStackTrace();
                resp = e.getMessage();
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
            // Handed to onPostExecute on the UI thread.
            return resp;
        }


        @Override
        protected void onPostExecute(String result) {
            // Runs on the UI thread once doInBackground returns, whether the sleep finished or
            // failed.
            progressDialog.dismiss();
        }


        @Override
        protected void onPreExecute() {
            // Built with the outer activity as context, so the dialog belongs to BaseActivity's
            // window.
            progressDialog = ProgressDialog.show(BaseActivity.this,
                    "Please wait",
                    "Image is getting processed");

        }
        @Override
        protected void onProgressUpdate(String... text) {

        }

    }

    /**
     * Each call picks the network at AdsManager.interstitialCount and then advances that index. Every
     * path that cannot show an ad falls back to the 5-second wait instead, except the StartApp
     * branch.
     */
    final void showInterstitialAd(){
        // When offline, no network is tried and interstitialCount does not advance, so the next
        // online call resumes the rotation where it left off.
        if(NetworkUtils.isNetworkAvailable()){
            // Values 0, 1 and 2 choose a network; any other value gets the wait, and the wrap
            // below then brings the index back into range.
            switch (AdsManager.interstitialCount) {
                case 0:
                    if (AdsManager.facebookInterstitial.isAdLoaded()) {
                        // Shown only if that interstitial has already finished loading; the
                        // callback gets this activity.
                        AdsManager.showFacebookInterstitial(new InterstitialAdCallback(BaseActivity.this));
                    } else {
                        // The interstitial is not ready yet, so the user gets the five-second wait
                        // instead.
                        new ImageProcessingTask().execute(String.valueOf(5));
                    }
                    break;
                case 1:
                    // Network 1 needs AdCache.adItems loaded; with no items it falls back to the
                    // wait dialog.
                    if (AdCache.adItems != null) {

                        // fullScreenAdStyle cycles 1, 2, 3: style 1 opens Basic and becomes 2,
                        // style 2 opens Gradient and becomes 3, and style 3 is reset to 0, opens
                        // RoundRect and becomes 1 after the increment. Any other value, such as 0,
                        // starts nothing on this call and moves to 1.
                        if (AdsManager.fullScreenAdStyle == 1) {
                            // Request code 200 sends the ad's return to onActivityResult, which
                            // then starts the five-second wait.
                            startActivityForResult(new Intent(BaseActivity.this, FullScreenAdBasic.class).putExtra("resultCode", 200), 200);

                        } else if (AdsManager.fullScreenAdStyle == 2) {
                            startActivityForResult(new Intent(BaseActivity.this, FullScreenAdGradient.class).putExtra("resultCode", 200), 200);

                        } else if (AdsManager.fullScreenAdStyle == 3) {
                            // Reset before the shared increment below so that the cycle comes back
                            // to 1, not 4.
                            AdsManager.fullScreenAdStyle = 0;
                            startActivityForResult(new Intent(BaseActivity.this, FullScreenAdRoundRect.class).putExtra("resultCode", 200), 200);

                        }

                        AdsManager.fullScreenAdStyle++;
                    } else {
                        new ImageProcessingTask().execute(String.valueOf(5));

                    }
                    break;
                case 2:
                    // Always shown in AUTOMATIC mode with a callback bound to this activity. This
                    // branch never checks readiness and never falls back to the wait.
                    AdsManager.showStartAppAd(BaseActivity.this, StartAppAd.AdMode.AUTOMATIC, new StartAppAdCallback(BaseActivity.this));
                    break;
                default:
                    new ImageProcessingTask().execute(String.valueOf(5));

            }

            // Advances after every online call, even when the wait was shown instead of an ad: 0
            // goes to 1, 1 to 2, and 2 to 3, which wraps to 0.
            AdsManager.interstitialCount++;

            if (AdsManager.interstitialCount > 2) {
                AdsManager.interstitialCount = 0;
            }
        }
        else {
            new ImageProcessingTask().execute(String.valueOf(5));

        }
    }

    /**
     * Banner Ad Config
     */
    private void showAdBanner() {
        // The index moves forward before it is read, so each call shows the next promo. With 3
        // promos and bannerCount 1, index 2 is shown; with bannerCount 2 it becomes 3, equals the
        // size, and index 0 is shown.
        AdsManager.bannerCount++;

        // The equality test keeps the index in range only while it never passes the list size; a
        // larger value reaches get below and throws, which the catch in onResume absorbs.
        if (AdsManager.bannerCount == AdCache.adService.getPromoAds().size()) {
            AdsManager.bannerCount = 0;
        }

        // Made visible before loading, so the container appears even while Glide is still
        // fetching.
        llAdView.setVisibility(View.VISIBLE);
        // The address is a fixed server prefix followed by the image name of the promo at
        // bannerCount.
        final String imgAddPath = "http://adserver.example/" + AdCache.adService.getPromoAds().get(AdsManager.bannerCount).getImage();
        // Glide loads on its own threads and sets imgAd when done; the application context ties
        // the request to the app's lifecycle rather than this activity's.
        Glide.with(getApplicationContext()).load(imgAddPath).into(imgAd);
    }

    /**
     * Asks the runtime to run pending finalizers and then collect garbage; both calls are requests
     * the runtime may ignore. setBackgroundImage calls it before each decode so that the previous
     * texture bitmaps can be reclaimed first.
     */
    public void runGarbageCollection() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * Renders the userimage view as it appears on screen into a new ARGB_8888 bitmap. The result
     * has the view's display size, not the resolution of the original photo.
     */
    public Bitmap captureUserImage() {
        View view = this.findViewById(R.id.userimage);
        view.setDrawingCacheEnabled(true);
        // The cache is copied before it is disabled because disabling it discards the cache; the
        // copy only supplies the width and height.
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        Bitmap resultBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultBitmap);
        // Draws the view and any children onto the blank bitmap, which becomes the returned image.
        view.draw(canvas);
        return resultBitmap;
    }

    /**
     * Same steps as captureUserImage, applied to the parent layout, so the child views it holds
     * are drawn into the result.
     */
    public Bitmap captureParentLayout() {
        View view = this.findViewById(R.id.parentimagelayout);
        view.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        Bitmap resultBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultBitmap);
        view.draw(canvas);
        return resultBitmap;
    }

    public void saveAndOpenFilter(){

        // saveTempImage must run first because it assigns saveduri. If the capture is null or
        // recycled it returns early, and saveduri keeps its previous value, which is null on first
        // use. A file that could not be written leaves it null, and the filter screen stays shut.
        saveTempImage(captureUserImage());
        if (saveduri == null) {
            Toast.makeText(this, "Image could not be saved", Toast.LENGTH_SHORT).show();
            return;
        }
        // The URI goes in as a string under "image_Uri", the same key onCreate reads from its own
        // intent.
        Intent filter =  new Intent(BaseActivity.this, FilterActivity.class);
        filter.putExtra("image_Uri", saveduri.toString());

        startActivity(filter);
    }

    /**
     * Perform alert dialog
     */
    public void showExitDialog() {

        // YES dismisses the dialog and finishes the activity, dropping unsaved edits; NO only
        // dismisses it.
        androidx.appcompat.app.AlertDialog.Builder builder1 = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder1.setTitle("Do you want to exit");
        builder1.setIcon(R.drawable.cancel);
        builder1.setMessage("You will loose the current Process.\nClick Yes to go back else click No");
        builder1.setPositiveButton(
                "YES",
                (dialog, id) -> {
                    dialog.dismiss();
                    finish();
                });

        builder1.setNegativeButton(
                "NO",
                (dialog, id) -> dialog.dismiss());

        builder1.show();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 200, used for the full-screen ads, is handled; resultCode and data are
        // ignored, so the wait follows however the ad screen closed.
        if (requestCode == 200) {
            new ImageProcessingTask().execute(String.valueOf(5));
        }
    }

    @Override
    public void onBackPressed() {

        // Pickers are checked in a fixed order: filter, texture, bookey. Only the first visible
        // one is closed and the header buttons return; if none is open, back asks to exit.
        if (filterscrollview.getVisibility() == View.VISIBLE) {

            filterscrollview.setVisibility(View.INVISIBLE);
            featurebuttons.setVisibility(View.VISIBLE);


        } else if (texturescrollview.getVisibility() == View.VISIBLE) {
            // The texture picker opened the seek bar and overlay with it, so they are hidden
            // again; the filter branch above leaves them alone because it never showed them.
            texturescrollview.setVisibility(View.INVISIBLE);
            textureseekbar.setVisibility(View.INVISIBLE);
            textureimageview.setVisibility(View.INVISIBLE);
            featurebuttons.setVisibility(View.VISIBLE);


        } else if (bookeyscrollview.getVisibility() == View.VISIBLE) {
            // Same clean-up as the texture branch, since the bookey button also shows the seek bar
            // and overlay.
            bookeyscrollview.setVisibility(View.INVISIBLE);
            textureseekbar.setVisibility(View.INVISIBLE);
            textureimageview.setVisibility(View.INVISIBLE);
            featurebuttons.setVisibility(View.VISIBLE);


        }else {

            showExitDialog();
        }

    }

    @Override
    public void onClick(View view) {
        // Only imgAd is handled; any other id falls through and does nothing.
        switch (view.getId()) {
            case R.id.imgAd:
                try {
                    // Opens the link of the promo now shown and then advances the index. With 3
                    // promos and bannerCount 1, the link at index 1 opens and the count becomes 2;
                    // showAdBanner on the next resume then moves it to 3, which wraps to 0.
                    AdClickHandler.openStore(BaseActivity.this, AdCache.adService.getPromoAds().get(AdsManager.bannerCount).getAppLink());
                    AdsManager.bannerCount++;

                    if (AdsManager.bannerCount == AdCache.adService.getPromoAds().size()) {
                        AdsManager.bannerCount = 0;
                    }
                } catch (Exception e) {
                    // Any failure, such as a null adService or an index past the end, is only
                    // logged, and the index stays as it was.
                    e.printStackTrace();
                }
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // super.onCreate runs first, as AppCompatActivity needs, before any window flags are set.
        super.onCreate(savedInstanceState);


        // Before JELLY_BEAN the fullscreen flag is set this way, and the addFlags call below runs
        // on every version, so older devices get both.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Must come before every findViewById below, which would otherwise return null.
        setContentView(R.layout.activity_base);


        parentimagelayout = (RelativeLayout) findViewById(R.id.parentimagelayout);

        //header buttons Layout
        featurebuttons = (LinearLayout) findViewById(R.id.featurebuttons);

        userimageview = (ImageView) findViewById(R.id.userimage);
        textureimageview = (ZoomableImageView) findViewById(R.id.textureimage);

        filters = (Button) findViewById(R.id.filters);
        textures = (Button) findViewById(R.id.textures);
        bookey = (Button) findViewById(R.id.bookey);


        textureseekbar = (SeekBar) findViewById(R.id.textureseekbar);
        texturescrollview = (HorizontalScrollView) findViewById(R.id.texturescrollview);
        filterscrollview = (HorizontalScrollView) findViewById(R.id.filterscrollview);
        bookeyscrollview = (HorizontalScrollView) findViewById(R.id.bookeyscrollview);


        cancellayout=(RelativeLayout)findViewById(R.id.cancellayout);
        donelayout=(RelativeLayout)findViewById(R.id.donelayout);

        cancelbutton=(ImageButton)findViewById(R.id.cancelbutton);
        backbutton=(ImageButton)findViewById(R.id.btnBack);
        donebutton=(ImageButton)findViewById(R.id.donebutton);


        Intent cameraintent = getIntent();
        // The extra must be present, because Uri.parse throws on a null string.
        imageUri = Uri.parse(cameraintent.getStringExtra("image_Uri"));

        // If the stream cannot be opened, originalimagebitmap stays null and the getHeight call
        // below throws.
        try (InputStream cameraimagestream = getContentResolver().openInputStream(imageUri)) {
            // decodeStream returns null for data it cannot decode, which also leaves
            // originalimagebitmap null. An unopenable URI throws FileNotFoundException, an
            // IOException, which the catch logs.
            originalimagebitmap = BitmapFactory.decodeStream(cameraimagestream);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Full-resolution size, read only after a successful decode.
        originalimageHeight = originalimagebitmap.getHeight();
        originalimageWidth = originalimagebitmap.getWidth();

        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenwidth = dm.widthPixels;
        screenheight = dm.heightPixels;


        screendensity = getResources().getDisplayMetrics().density;
        // Fits the image inside screenwidth by screenheight less 100dp, keeping its aspect
        // ratio. Example: 1080x1920 px at density 3 gives a box of 1080x1620. A 3000x4000 photo
        // then scales by min(0.36, 0.405) = 0.36 to 1080x1440.
        scaledimagebitmap = scaleBitmap(originalimagebitmap, screenwidth,  screenheight - (int) (100 * screendensity));
        // The screen shows only the scaled copy, while originalimagebitmap keeps the full-size
        // one.
        userimageview.setImageBitmap(scaledimagebitmap);


        // Giving the layout the scaled photo's exact size makes overlays line up, because
        // setBackgroundImage stretches each picture to the same width and height.
        RelativeLayout.LayoutParams params = new
                RelativeLayout.LayoutParams(scaledimagebitmap.getWidth(), scaledimagebitmap.getHeight());
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        parentimagelayout.setLayoutParams(params);

        // anim zooms out and anim2 zooms in; the two listeners below start each one when the other
        // ends.
        Animation anim = AnimationUtils.loadAnimation(BaseActivity.this, R.anim.zoom_out_img_animation);
        Animation anim2 = AnimationUtils.loadAnimation(BaseActivity.this, R.anim.zoom_in_img_animation);

        llAdView = (RelativeLayout) findViewById(R.id.llAdView);
        imgAd = (ImageView) findViewById(R.id.imgAd);
        imgAd.setOnClickListener(this);




        // Starting anim2 starts the loop. The listeners are attached after this call but before
        // the first frame runs, so the end of anim2 still hands over to anim.
        llAdView.startAnimation(anim2);



        anim2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // anim2 has ended, so anim starts, and anim's own end starts anim2 again, giving a
                // pulse that runs until the activity ends.
                llAdView.startAnimation(anim);


            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) { }

            @Override
            public void onAnimationEnd(Animation animation) {
                llAdView.startAnimation(anim2);
            }

            @Override
            public void onAnimationRepeat(Animation animation) { }
        });

        // Finishes straight away, with no exit dialog.
        backbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });

        // Shows only the filter picker and hides the header; the seek bar and overlay are left as
        // they were.
        filters.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterscrollview.setVisibility(View.VISIBLE);
                texturescrollview.setVisibility(View.INVISIBLE);
                bookeyscrollview.setVisibility(View.INVISIBLE);

                featurebuttons.setVisibility(View.INVISIBLE);


            }
        });

        // Shows the texture picker together with the seek bar and overlay, so the chosen texture
        // can be blended.
        textures.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                texturescrollview.setVisibility(View.VISIBLE);
                filterscrollview.setVisibility(View.INVISIBLE);
                bookeyscrollview.setVisibility(View.INVISIBLE);

                textureseekbar.setVisibility(View.VISIBLE);
                textureimageview.setVisibility(View.VISIBLE);
                featurebuttons.setVisibility(View.INVISIBLE);


            }
        });
        // Same as textures but for the bookey picker; both fill the same overlay view.
        bookey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bookeyscrollview.setVisibility(View.VISIBLE);
                texturescrollview.setVisibility(View.INVISIBLE);
                filterscrollview.setVisibility(View.INVISIBLE);

                textureseekbar.setVisibility(View.VISIBLE);
                textureimageview.setVisibility(View.VISIBLE);
                featurebuttons.setVisibility(View.INVISIBLE);


            }
        });
        // Alpha is progress over 100, so progress 0 is fully clear and 100 is fully opaque; other
        // maximums on the bar would give other ratios.
        textureseekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                textureimageview.setAlpha(((float) i / (float) 100));

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                // Sets the same value again when the finger lifts, so the final alpha matches the
                // bar's resting position.
                textureimageview.setAlpha(((float) seekBar.getProgress() / (float) 100));
            }
        });

////////////filter layout header buttons actions//////////////

        cancellayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showExitDialog();
            }
        });
        // Same action as cancellayout, so a tap on either the layout or its button asks before
        // leaving.
        cancelbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showExitDialog();
            }
        });
        // donelayout and donebutton both lead to saveAndOpenFilter.
        donelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveAndOpenFilter();
            }
        });
        donebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveAndOpenFilter();
            }
        });

    }


    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Runs on every return to this screen, so the banner moves to the next promo each time the
        // user comes back.
        super.onResume();
        try {
            // The banner shows only when the network is up, adService is set and at least one
            // promo exists; otherwise the container is set GONE so it takes no space. Any
            // exception in this block is caught and ignored, leaving the banner as it was.
            if(NetworkUtils.isNetworkAvailable()) {
                if(AdCache.adService != null) {

                    if (AdCache.adService.getPromoAds().size() > 0) {
                        showAdBanner();

                    } else {
                        llAdView.setVisibility(View.GONE);
                    }
                } else {
                    llAdView.setVisibility(View.GONE);
                }
            } else {
                llAdView.setVisibility(View.GONE);
            }
        }catch (Exception e){
        }
    }

    /**
     * The clicked view's id picks one of 16 textures (bg_one to bg_sixteen, from image_1 to
     * image_16) or 36 bookey pictures (bookey1 to bookey36, from img_1 to img_36); any other id
     * does nothing. scaledimagebitmap must already be set by onCreate.
     */
    public void setBackgroundImage(View v) {
        switch (v.getId()) {

            /////////////////////background textures///////////////////
            case R.id.bg_one:
                // Each case asks for a collection first and then decodes the full-size resource,
                // so the bitmaps the previous choice dropped can be freed beforehand.
                runGarbageCollection();
                texturebitmap = BitmapFactory.decodeResource(activitycontext.getResources(), R.drawable.image_1);
                // Stretched to exactly the scaled photo's size without keeping its aspect ratio,
                // and without filtering: a 1000x1000 texture over a 1080x1440 photo becomes
                // 1080x1440.
                scaledtexturebitmap = Bitmap.createScaledBitmap(texturebitmap, scaledimagebitmap.getWidth(), scaledimagebitmap.getHeight(), false);
                textureimageview.setImageBitmap(scaledtexturebitmap);


                break;

            // Every later case repeats the same three steps with a different drawable; only the
            // resource id changes.
            case R.id.bg_two:
                runGarbageCollection();
                texturebitmap = BitmapFactory.decodeResource(activitycontext.getResources(), R.drawable.image_2);
                scaledtexturebitmap = Bitmap.createScaledBitmap(texturebitmap, scaledimagebitmap.getWidth(), scaledimagebitmap.getHeight(), false);
                textureimageview.setImageBitmap(scaledtexturebitmap);

                break;

            case R.id.bg_three:
                runGarbageCollection();
                texturebitmap = BitmapFactory.decodeResource(activitycontext.getResources(), R.drawable.image_3);
                scaledtexturebitmap = Bitmap.createScaledBitmap(texturebitmap, scaledimagebitmap.getWidth(), scaledimagebitmap.getHeight(), false);
                textureimageview.setImageBitmap(scaledtexturebitmap);


                break;

            case R.id.bg_four:
                runGarbageCollection();
                texturebitmap = BitmapFactory.decodeResource(activitycontext.getResources(), R.drawable.image_4);
                scaledtexturebitmap = Bitmap.createScaledBitmap(texturebitmap, scaledimagebitmap.getWidth(), scaledimagebitmap.getHeight(), false);
                textureimageview.setImageBitmap(scaledtexturebitmap);

                break;

            case R.id.bg_five:
                runGarbageCollection();
                texturebitmap = BitmapFactory.decodeResource(activitycontext.getResources(), R.drawable.image_5);
                scaledtexturebitmap = Bitmap.createScaledBitmap(texturebitmap, scaledimagebitmap.getWidth(), scaledimagebitmap.getHeight(), false);
                textureimageview.setImageBitmap(scaledtexturebitmap);
                break;

            case R.id.bg_six:
                runGarbageCollection();
                texturebitmap = BitmapFactory.decodeResource(activitycontext.getResources(), R.drawable.image_6);
                scaledtexturebitmap = Bitmap.createScaledBitmap(texturebitmap, scaledimagebitmap.getWidth(), scaledimagebitmap.getHeight(), false);
                textureimageview.setImageBitmap(scaledtexturebitmap);

                break;

            case R.id.bg_seven:
                runGarbageCollection();
                texturebitmap = BitmapFactory.decodeResource(activitycontext.getResources(), R.drawable.image_7);
                scaledtexturebitmap = Bitmap.createScaledBitmap(texturebitmap, scaledimagebitmap.getWidth(), scaledimagebitmap.getHeight(), false);
                textureimageview.setImageBitmap(scaledtexturebitmap);

                break;

            case R.id.bg_eight:
                runGarbageCollection();
                texturebitmap = BitmapFactory.decodeResource(activitycontext.getResources(), R.drawable.image_8);
                scaledtexturebitmap = Bitmap.createScaledBitmap(texturebitmap, scaledimagebitmap.getWidth(), scaledimagebitmap.getHeight(), false);
                textureimageview.setImageBitmap(scaledtexturebitmap);

                break;

            case R.id.bg_nine:
                runGarbageCollection();
                texturebitmap = BitmapFactory.decodeResource(activitycontext.getResources(), R.drawable.image_9);
                scaledtexturebitmap = Bitmap.createScaledBitmap(texturebitmap, scaledimagebitmap.getWidth(), scaledimagebitmap.getHeight(), false);
                textureimageview.setImageBitmap(scaledtexturebitmap);

                break;

            case R.id.bg_ten:
                runGarbageCollection();
                texturebitmap = BitmapFactory.decodeResource(activitycontext.getResources(), R.drawable.image_10);
                scaledtexturebitmap = Bitmap.createScaledBitmap(texturebitmap, scaledimagebitmap.getWidth(), scaledimagebitmap.getHeight(), false);
                textureimageview.setImageBitmap(scaledtexturebitmap);

                break;

            case R.id.bg_eleven:
                runGarbageCollection();
                texturebitmap = BitmapFactory.decodeResource(activitycontext.getResources(), R.drawable.image_11);
                scaledtexturebitmap = Bitmap.createScaledBitmap(texturebitmap, scaledimagebitmap.getWidth(), scaledimagebitmap.getHeight(), false);
                textureimageview.setImageBitmap(scaledtexturebitmap);

                break;

            case R.id.bg_twelve:
                runGarbageCollection();
                texturebitmap = BitmapFactory.decodeResource(activitycontext.getResources(), R.drawable.image_12);
                scaledtexturebitmap = Bitmap.createScaledBitmap(texturebitmap, scaledimagebitmap.getWidth(), scaledimagebitmap.getHeight(), false);
                textureimageview.setImageBitmap(scaledtexturebitmap);

                break;

            case R.id.bg_thirteen:
                runGarbageCollection();
                texturebitmap = BitmapFactory.decodeResource(activitycontext.getResources(), R.drawable.image_13);
                scaledtexturebitmap = Bitmap.createScaledBitmap(texturebitmap, scaledimagebitmap.getWidth(), scaledimagebitmap.getHeight(), false);
                textureimageview.setImageBitmap(scaledtexturebitmap);

                break;

            case R.id.bg_forteen:
                runGarbageCollection();
                texturebitmap = BitmapFactory.decodeResource(activitycontext.getResources(), R.drawable.image_14);
                scaledtexturebitmap = Bitmap.createScaledBitmap(texturebitmap, scaledimagebitmap.getWidth(), scaledimagebitmap.getHeight(), false);
                textureimageview.setImageBitmap(scaledtexturebitmap);

                break;

            case R.id.bg_fifteen:
                runGarbageCollection();
                texturebitmap = BitmapFactory.decodeResource(activitycontext.getResources(), R.drawable.image_15);
                scaledtexturebitmap = Bitmap.createScaledBitmap(texturebitmap, scaledimagebitmap.getWidth(), scaledimagebitmap.getHeight(), false);
                textureimageview.setImageBitmap(scaledtexturebitmap);

                break;

            case R.id.bg_sixteen:
                runGarbageCollection();
                texturebitmap = BitmapFactory.decodeResource(activitycontext.getResources(), R.drawable.image_16);
                scaledtexturebitmap = Bitmap.createScaledBitmap(texturebitmap, scaledimagebitmap.getWidth(), scaledimagebitmap.getHeight(), false);
                textureimageview.setImageBitmap(scaledtexturebitmap);

                break;

            // The bookey cases fill the same overlay view as the textures, so picking one replaces
            // whatever texture was shown, and the seek bar alpha still applies.
            case R.id.bookey1:
                runGarbageCollection();
                texturebitmap = BitmapFactory.decodeResource(activitycontext.getResources(), R.drawable.img_1);
                scaledtexturebitmap = Bitmap.createScaledBitmap(texturebitmap, scaledimagebitmap.getWidth(), scaledimagebitmap.getHeight(), false);
                textureimageview.setImageBitmap(scaledtexturebitmap);

                break;
            case R.id.bookey2:
                runGarbageCollection();
                texturebitmap = BitmapFactory.decodeResource(activitycontext.getResources(), R.drawable.img_2);
                scaledtexturebitmap = Bitmap.createScaledBitmap(texturebitmap,scaledimagebitmap.getWidth(), scaledimagebitmap.getHeight(), false);
                textureimageview.setImageBitmap(scaledtexturebitmap);

                break;
            case R.id.bookey3:
                runGarbageCollection();
                texturebitmap = BitmapFactory.decodeResource(activitycontext.getResources(), R.drawable.img_3);
                scaledtexturebitmap = Bitmap.createScaledBitmap(texturebitmap,  scaledimagebitmap.getWidth(), scaledimagebitmap.getHeight(), false);
                textureimageview.setImageBitmap(scaledtexturebitmap);

                break;
            case R.id.bookey4:
                runGarbageCollection();
                texturebitmap = BitmapFactory.decodeResource(activitycontext.getResources(), R.drawable.img_4);
                scaledtexturebitmap = Bitmap.createScaledBitmap(texturebitmap, scaledimagebitmap.getWidth(), scaledimagebitmap.getHeight(), false);
                textureimageview.setImageBitmap(scaledtexturebitmap);

                break;
            case R.id.bookey5:
                runGarbageCollection();
                texturebitmap = BitmapFactory.decodeResource(activitycontext.getResources(), R.drawable.img_5);
                scaledtexturebitmap = Bitmap.createScaledBitmap(texturebitmap, scaledimagebitmap.getWidth(), scaledimagebitmap.getHeight(), false);
                textureimageview.setImageBitmap(scaledtexturebitmap);

                break;
            case R.id.bookey6:
                runGarbageCollection();
                texturebitmap = BitmapFactory.decodeResource(activitycontext.getResources(), R.drawable.img_6);
                scaledtexturebitmap = Bitmap.createScaledBitmap(texturebitmap, scaledimagebitmap.getWidth(), scaledimagebitmap.getHeight(), false);
                textureimageview.setImageBitmap(scaledtexturebitmap);

                break;
            case R.id.bookey7:
                runGarbageCollection();
                texturebitmap = BitmapFactory.decodeResource(activitycontext.getResources(), R.drawable.img_7);
                scaledtexturebitmap = Bitmap.createScaledBitmap(texturebitmap, scaledimagebitmap.getWidth(), scaledimagebitmap.getHeight(), false);
                textureimageview.setImageBitmap(scaledtexturebitmap);

                break;
            case R.id.bookey8:
                runGarbageCollection();
                texturebitmap = BitmapFactory.decodeResource(activitycontext.getResources(), R.drawable.img_8);
                scaledtexturebitmap = Bitmap.createScaledBitmap(texturebitmap, scaledimagebitmap.getWidth(), scaledimagebitmap.getHeight(), false);
                textureimageview.setImageBitmap(scaledtexturebitmap);

                break;
            case R.id.bookey9:
                runGarbageCollection();
                texturebitmap = BitmapFactory.decodeResource(activitycontext.getResources(), R.drawable.img_9);
                scaledtexturebitmap = Bitmap.createScaledBitmap(texturebitmap, scaledimagebitmap.getWidth(), scaledimagebitmap.getHeight(), false);
                textureimageview.setImageBitmap(scaledtexturebitmap);

                break;
            case R.id.bookey10:
                runGarbageCollection();
                texturebitmap = BitmapFactory.decodeResource(activitycontext.getResources(), R.drawable.img_10);
                scaledtexturebitmap = Bitmap.createScaledBitmap(texturebitmap, scaledimagebitmap.getWidth(), scaledimagebitmap.getHeight(), false);
                textureimageview.setImageBitmap(scaledtexturebitmap);

                break;
            case R.id.bookey11:
                runGarbageCollection();
                texturebitmap = BitmapFactory.decodeResource(activitycontext.getResources(), R.drawable.img_11);
                scaledtexturebitmap = Bitmap.createScaledBitmap(texturebitmap, scaledimagebitmap.getWidth(), scaledimagebitmap.getHeight(), false);
                textureimageview.setImageBitmap(scaledtexturebitmap);

                break;
            case R.id.bookey12:
                runGarbageCollection();
                texturebitmap = BitmapFactory.decodeResource(activitycontext.getResources(), R.drawable.img_12);
                scaledtexturebitmap = Bitmap.createScaledBitmap(texturebitmap, scaledimagebitmap.getWidth(), scaledimagebitmap.getHeight(), false);
                textureimageview.setImageBitmap(scaledtexturebitmap);

                break;
            case R.id.bookey13:
                runGarbageCollection();
                texturebitmap = BitmapFactory.decodeResource(activitycontext.getResources(), R.drawable.img_13);
                scaledtexturebitmap = Bitmap.createScaledBitmap(texturebitmap,scaledimagebitmap.getWidth(), scaledimagebitmap.getHeight(), false);
                textureimageview.setImageBitmap(scaledtexturebitmap);

                break;
            case R.id.bookey14:
                runGarbageCollection();
                texturebitmap = BitmapFactory.decodeResource(activitycontext.getResources(), R.drawable.img_14);
                scaledtexturebitmap = Bitmap.createScaledBitmap(texturebitmap, scaledimagebitmap.getWidth(), scaledimagebitmap.getHeight(), false);
                textureimageview.setImageBitmap(scaledtexturebitmap);

                break;
            case R.id.bookey15:
                runGarbageCollection();
                texturebitmap = BitmapFactory.decodeResource(activitycontext.getResources(), R.drawable.img_15);
                scaledtexturebitmap = Bitmap.createScaledBitmap(texturebitmap, scaledimagebitmap.getWidth(), scaledimagebitmap.getHeight(), false);
                textureimageview.setImageBitmap(scaledtexturebitmap);

                break;

            case R.id.bookey16:
                runGarbageCollection();
                texturebitmap = BitmapFactory.decodeResource(activitycontext.getResources(), R.drawable.img_16);
                scaledtexturebitmap = Bitmap.createScaledBitmap(texturebitmap, scaledimagebitmap.getWidth(), scaledimagebitmap.getHeight(), false);
                textureimageview.setImageBitmap(scaledtexturebitmap);

                break;
            case R.id.bookey17:
                runGarbageCollection();
                texturebitmap = BitmapFactory.decodeResource(activitycontext.getResources(), R.drawable.img_17);
                scaledtexturebitmap = Bitmap.createScaledBitmap(texturebitmap, scaledimagebitmap.getWidth(), scaledimagebitmap.getHeight(), false);
                textureimageview.setImageBitmap(scaledtexturebitmap);

                break;
            case R.id.bookey18:
                runGarbageCollection();
                texturebitmap = BitmapFactory.decodeResource(activitycontext.getResources(), R.drawable.img_18);
                scaledtexturebitmap = Bitmap.createScaledBitmap(texturebitmap,  scaledimagebitmap.getWidth(), scaledimagebitmap.getHeight(), false);
                textureimageview.setImageBitmap(scaledtexturebitmap);

                break;
            case R.id.bookey19:
                runGarbageCollection();
                texturebitmap = BitmapFactory.decodeResource(activitycontext.getResources(), R.drawable.img_19);
                scaledtexturebitmap = Bitmap.createScaledBitmap(texturebitmap,  scaledimagebitmap.getWidth(), scaledimagebitmap.getHeight(), false);
                textureimageview.setImageBitmap(scaledtexturebitmap);

                break;
            case R.id.bookey20:
                runGarbageCollection();
                texturebitmap = BitmapFactory.decodeResource(activitycontext.getResources(), R.drawable.img_20);
                scaledtexturebitmap = Bitmap.createScaledBitmap(texturebitmap, scaledimagebitmap.getWidth(), scaledimagebitmap.getHeight(), false);
                textureimageview.setImageBitmap(scaledtexturebitmap);

                break;
            case R.id.bookey21:
                runGarbageCollection();
                texturebitmap = BitmapFactory.decodeResource(activitycontext.getResources(), R.drawable.img_21);
                scaledtexturebitmap = Bitmap.createScaledBitmap(texturebitmap, scaledimagebitmap.getWidth(), scaledimagebitmap.getHeight(), false);
                textureimageview.setImageBitmap(scaledtexturebitmap);

                break;
            case R.id.bookey22:
                runGarbageCollection();
                texturebitmap = BitmapFactory.decodeResource(activitycontext.getResources(), R.drawable.img_22);
                scaledtexturebitmap = Bitmap.createScaledBitmap(texturebitmap, scaledimagebitmap.getWidth(), scaledimagebitmap.getHeight(), false);
                textureimageview.setImageBitmap(scaledtexturebitmap);

                break;
            case R.id.bookey23:
                runGarbageCollection();
                texturebitmap = BitmapFactory.decodeResource(activitycontext.getResources(), R.drawable.img_23);
                scaledtexturebitmap = Bitmap.createScaledBitmap(texturebitmap, scaledimagebitmap.getWidth(), scaledimagebitmap.getHeight(), false);
                textureimageview.setImageBitmap(scaledtexturebitmap);

                break;
            case R.id.bookey24:
                runGarbageCollection();
                texturebitmap = BitmapFactory.decodeResource(activitycontext.getResources(), R.drawable.img_24);
                scaledtexturebitmap = Bitmap.createScaledBitmap(texturebitmap, scaledimagebitmap.getWidth(), scaledimagebitmap.getHeight(), false);
                textureimageview.setImageBitmap(scaledtexturebitmap);

                break;
            case R.id.bookey25:
                runGarbageCollection();
                texturebitmap = BitmapFactory.decodeResource(activitycontext.getResources(), R.drawable.img_25);
                scaledtexturebitmap = Bitmap.createScaledBitmap(texturebitmap, scaledimagebitmap.getWidth(), scaledimagebitmap.getHeight(), false);
                textureimageview.setImageBitmap(scaledtexturebitmap);

                break;
            case R.id.bookey26:
                runGarbageCollection();
                texturebitmap = BitmapFactory.decodeResource(activitycontext.getResources(), R.drawable.img_26);
                scaledtexturebitmap = Bitmap.createScaledBitmap(texturebitmap, scaledimagebitmap.getWidth(), scaledimagebitmap.getHeight(), false);
                textureimageview.setImageBitmap(scaledtexturebitmap);

                break;
            case R.id.bookey27:
                runGarbageCollection();
                texturebitmap = BitmapFactory.decodeResource(activitycontext.getResources(), R.drawable.img_27);
                scaledtexturebitmap = Bitmap.createScaledBitmap(texturebitmap, scaledimagebitmap.getWidth(), scaledimagebitmap.getHeight(), false);
                textureimageview.setImageBitmap(scaledtexturebitmap);

                break;
            case R.id.bookey28:
                runGarbageCollection();
                texturebitmap = BitmapFactory.decodeResource(activitycontext.getResources(), R.drawable.img_28);
                scaledtexturebitmap = Bitmap.createScaledBitmap(texturebitmap, scaledimagebitmap.getWidth(), scaledimagebitmap.getHeight(), false);
                textureimageview.setImageBitmap(scaledtexturebitmap);

                break;
            case R.id.bookey29:
                runGarbageCollection();
                texturebitmap = BitmapFactory.decodeResource(activitycontext.getResources(), R.drawable.img_29);
                scaledtexturebitmap = Bitmap.createScaledBitmap(texturebitmap, scaledimagebitmap.getWidth(), scaledimagebitmap.getHeight(), false);
                textureimageview.setImageBitmap(scaledtexturebitmap);

                break;
            case R.id.bookey30:
                runGarbageCollection();
                texturebitmap = BitmapFactory.decodeResource(activitycontext.getResources(), R.drawable.img_30);
                scaledtexturebitmap = Bitmap.createScaledBitmap(texturebitmap, scaledimagebitmap.getWidth(), scaledimagebitmap.getHeight(), false);
                textureimageview.setImageBitmap(scaledtexturebitmap);

                break;
            case R.id.bookey31:
                runGarbageCollection();
                texturebitmap = BitmapFactory.decodeResource(activitycontext.getResources(), R.drawable.img_31);
                scaledtexturebitmap = Bitmap.createScaledBitmap(texturebitmap, scaledimagebitmap.getWidth(), scaledimagebitmap.getHeight(), false);
                textureimageview.setImageBitmap(scaledtexturebitmap);

                break;
            case R.id.bookey32:
                runGarbageCollection();
                texturebitmap = BitmapFactory.decodeResource(activitycontext.getResources(), R.drawable.img_32);
                scaledtexturebitmap = Bitmap.createScaledBitmap(texturebitmap,  scaledimagebitmap.getWidth(), scaledimagebitmap.getHeight(), false);
                textureimageview.setImageBitmap(scaledtexturebitmap);

                break;
            case R.id.bookey33:
                runGarbageCollection();
                texturebitmap = BitmapFactory.decodeResource(activitycontext.getResources(), R.drawable.img_33);
                scaledtexturebitmap = Bitmap.createScaledBitmap(texturebitmap, scaledimagebitmap.getWidth(), scaledimagebitmap.getHeight(), false);
                textureimageview.setImageBitmap(scaledtexturebitmap);

                break;
            case R.id.bookey34:
                runGarbageCollection();
                texturebitmap = BitmapFactory.decodeResource(activitycontext.getResources(), R.drawable.img_34);
                scaledtexturebitmap = Bitmap.createScaledBitmap(texturebitmap, scaledimagebitmap.getWidth(), scaledimagebitmap.getHeight(), false);
                textureimageview.setImageBitmap(scaledtexturebitmap);

                break;
            case R.id.bookey35:
                runGarbageCollection();
                texturebitmap = BitmapFactory.decodeResource(activitycontext.getResources(), R.drawable.img_35);
                scaledtexturebitmap = Bitmap.createScaledBitmap(texturebitmap, scaledimagebitmap.getWidth(), scaledimagebitmap.getHeight(), false);
                textureimageview.setImageBitmap(scaledtexturebitmap);

                break;
            case R.id.bookey36:
                runGarbageCollection();
                texturebitmap = BitmapFactory.decodeResource(activitycontext.getResources(), R.drawable.img_36);
                scaledtexturebitmap = Bitmap.createScaledBitmap(texturebitmap, scaledimagebitmap.getWidth(), scaledimagebitmap.getHeight(), false);
                textureimageview.setImageBitmap(scaledtexturebitmap);

                break;
        }
    }

    // Intermediate Save Bitmap on SDCard
    public void saveTempImage(Bitmap image) {
        // Returning here leaves saveduri with the value it had before.
        if (image == null || image.isRecycled()) return;
        FileOutputStream out = null;


        File file;

        // The folder sits at the root of external storage and is created when missing; if it
        // cannot be created, opening the stream below fails and saveduri is set to null.
        File dir = new File(Environment.getExternalStorageDirectory() + "/Temp_LightLeak");
        if (!dir.exists()) {
            dir.mkdirs();
        }

        // The name is always "LightLeak_44.png", so each call overwrites the same temp file.
        file = new File(dir, String.format("%s_%d.png", "LightLeak", 44));
        // An existing file is replaced by an empty one; if the delete fails, this block is skipped
        // and opening the FileOutputStream still truncates the file.
        if (file.exists() && file.delete()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        try {
            out = new FileOutputStream(file);
            try {
                // PNG is lossless, so the quality value 100 has no effect.
                if (!image.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                    throw new IOException("the PNG was not written");
                }
            } finally {
                // Closing in finally releases the file even when compress fails; an error from
                // close reaches the same catch.
                out.close();
            }
        } catch (Exception e) {
            // Nothing is registered or handed on for a file that was not written.
            e.printStackTrace();
            saveduri = null;
            return;
        } catch (Throwable e) {
            // reported twice when the stream could not be opened
            if (out == null) {
                e.printStackTrace();
            }
            // After an Error the method goes on to the MediaStore step below.
            e.printStackTrace();
        }

        // saveduri is assigned before insert, so a failing insert still leaves it set.
        ContentValues values = new ContentValues(3);
        values.put(MediaStore.Images.Media.TITLE, "lightleak");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // "_data" is the MediaStore column for the file's path on disk.
        values.put("_data", file.getAbsolutePath());
        saveduri = Uri.fromFile(file.getAbsoluteFile());
        // Registers the PNG with the media store; the returned row URI is not kept.
        this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    // Final Save Bitmap on SDCard
    public void saveLightLeakImage(Bitmap image) {
        // A null or recycled bitmap returns at once, and saveduri keeps its earlier value.
        if (image == null || image.isRecycled()) return;


        File file;
        try {
            // A separate folder from the temp one, so final saves and the temp file never share a
            // name.
            File dir = new File(Environment.getExternalStorageDirectory() + "/LightLeak");
            if (!dir.exists()) {
                dir.mkdirs();
            }

            // The suffix starts at a random 0 to 999, e.g. "lightleak_537.png", and moves up to
            // the first free number, so no earlier save is replaced.
            Random rand = new Random();
            int rndInt = rand.nextInt(1000);
            do {
                // The post-increment uses the current number and then raises it: if
                // "lightleak_537.png" exists, 538 is tried next, and the count can pass 999.
                file = new File(dir, String.format("%s_%d.png", "lightleak", rndInt++));
            } while (file.exists());
        } catch (OutOfMemoryError oom) {
            // Each of these catches around finding the folder and name logs the error and returns
            // before anything is written.
            oom.printStackTrace();
            return;
        } catch (ArrayIndexOutOfBoundsException indexError) {
            indexError.printStackTrace();
            return;
        } catch (final ActivityNotFoundException e1) {
            e1.printStackTrace();
            return;
        } catch (final Resources.NotFoundException e2) {
            e2.printStackTrace();
            return;
        } catch (final NullPointerException nError) {
            nError.printStackTrace();
            return;
        } catch (final StackOverflowError sError) {
            sError.printStackTrace();
            return;
        }

        FileOutputStream out = null;
        try {
            try {
                // Opening fails if the folder could not be made, which sends control to the catch
                // below and sets saveduri to null.
                out = new FileOutputStream(file);
                try {
                    if (!image.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                        throw new IOException("the PNG was not written");
                    }
                } finally {
                    out.close();
                }
            } catch (Exception e) {
                // Nothing is registered for a file that was not written.
                e.printStackTrace();
                saveduri = null;
                return;
            } catch (Throwable e) {
                // reported twice when the stream could not be opened
                if (out == null) {
                    e.printStackTrace();
                }
                // After an Error, control goes on to register the file.
                e.printStackTrace();
            }

            // As in saveTempImage, saveduri is set here once the PNG is written. Errors listed
            // below are logged and the method returns normally.
            ContentValues values = new ContentValues(3);
            values.put(MediaStore.Images.Media.TITLE, "lightleak");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            // The same three columns as in saveTempImage, with this save's own path.
            values.put("_data", file.getAbsolutePath());
            saveduri = Uri.fromFile(file.getAbsoluteFile());
            this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (OutOfMemoryError oom) {
            // These catches cover the write and the MediaStore step; each only logs, and saveduri
            // keeps whatever was set before the failure.
            oom.printStackTrace();
        } catch (ArrayIndexOutOfBoundsException indexError) {
            indexError.printStackTrace();
        } catch (final ActivityNotFoundException e1) {
            e1.printStackTrace();
        } catch (final Resources.NotFoundException e2) {
            e2.printStackTrace();
        } catch (final NullPointerException nError) {
            nError.printStackTrace();
        } catch (final StackOverflowError sError) {
            sError.printStackTrace();
        }
    }


    /**
     * Fits the bitmap inside wantedWidth by wantedHeight and keeps its aspect ratio by using the
     * smaller of the two ratios. A 4000x3000 image in a 1080x1620 box gets ratios 0.27 and 0.54,
     * uses 0.27, and becomes 1080x810. Smaller images grow: 500x500 in the same box scales by 2.16
     * to 1080x1080. When both sizes already match, the wanted size is used as given.
     */
    public Bitmap scaleBitmap(Bitmap bitmap, int wantedWidth, int wantedHeight) {
        int m_width = bitmap.getWidth();
        int m_height = bitmap.getHeight();
        float targetWidth = wantedWidth;
        float targetHeight = wantedHeight;

        if (m_height != wantedHeight || m_width != wantedWidth) {
            float scaleX = wantedWidth / (float) m_width;
            float scaleY = wantedHeight / (float) m_height;
            // Taking the smaller ratio keeps both sides within the box; the other side ends up
            // shorter than its limit.
            float scale = scaleX < scaleY ? scaleX : scaleY;//fitCenter
            targetWidth = m_width * scale;
            targetHeight = m_height * scale;
        }

        // The casts truncate fractions, so a side can be one pixel short. Filtering is on here,
        // unlike the texture scaling in setBackgroundImage.
        return Bitmap.createScaledBitmap(bitmap, (int) targetWidth, (int) targetHeight, true);

    }

}
