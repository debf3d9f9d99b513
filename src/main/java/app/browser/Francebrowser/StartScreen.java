/*
 * Lets the user pick a gallery image, crop it and pass the saved crop to an editor activity, with
 * promo ads and interstitials placed around that flow. onStart fetches the ad configuration, or
 * when offline reads a cached copy, into the static AdCache, which onCreate, onResume and onClick
 * read for promo images and store links. A picked image is decoded and scaled in onActivityResult
 * and shown in the crop view. The done button goes through showAd, which shows an interstitial or
 * calls openEditor directly. openEditor saves the crop as a PNG and starts BaseActivity with that
 * file's Uri.
 */
package app.browser.Francebrowser;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.edmodo.cropper.CropImageView;
import com.startapp.android.publish.adsCommon.StartAppAd;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;

import jn.app.browser.Francebrowser.Ads.activity.FullScreenAdBasic;
import jn.app.browser.Francebrowser.Ads.activity.FullScreenAdGradient;
import jn.app.browser.Francebrowser.Ads.activity.FullScreenAdRoundRect;
import jn.app.browser.Francebrowser.Ads.adsconfig.AdsManager;
import jn.app.browser.Francebrowser.Ads.adsconfig.AppController;
import jn.app.browser.Francebrowser.Ads.rest.ApiClient;
import jn.app.browser.Francebrowser.Ads.rest.ApiInterface;
import jn.app.browser.Francebrowser.Ads.rest.model.AdModels;
import jn.app.browser.Francebrowser.Ads.rest.model.UpdateState;
import jn.app.browser.Francebrowser.Ads.views.CircleImageView;
import jn.app.browser.Francebrowser.dialog.ExitDialog;
import jn.app.browser.Francebrowser.ads.AdCache;
import jn.app.browser.Francebrowser.ads.AdClickHandler;
import jn.app.browser.Francebrowser.ads.HomeAdFile;
import jn.app.browser.Francebrowser.utils.network.NetworkUtils;

@SuppressLint({"WrongConstant"})
public class StartScreen extends AppCompatActivity implements View.OnClickListener {
    boolean storagePermissionGranted = false;
    boolean selected = false;
    int position = 0;
    private Uri pendingUri = null;

    RelativeLayout adLayout;
    ImageView myFileButton, shareButton;
    RelativeLayout cropLayout;
    CropImageView cropView;
    float density;
    int screenHeight;
    Button buttonSquare, buttonSquareRotate, freeSizeButton, blankButton;
    ImageView startButton, rateButton;
    int screenWidth;
    private ImageView adImage;
    RelativeLayout adViewLayout;
    RelativeLayout promoLayout;
    CircleImageView promoButtonImage;
    ImageView promoAdImage;
    // Uri of the last PNG written by saveBitmap; saveBitmap returns it, so a call with no usable
    // bitmap returns the previous value.
    Uri savedUri;
    // True while the crop layer shows a picked image; the first back press clears it and hides the
    // layer instead of leaving the screen.
    boolean imageLoaded;
    private AlertDialog dialog = null;

    public StartScreen() {
        this.screenWidth = 0;
        this.imageLoaded = false;
    }

    // Refreshes the ad configuration each time the screen starts. With a network the home-ads
    // request for this package is queued and its reply goes to ConfigResponseCallback; without one
    // the animated ad view is hidden and the last cached configuration is read from disk.
    @Override
    public void onStart() {
        super.onStart();
        if (NetworkUtils.isNetworkAvailable()) {
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            apiInterface.getHomeAdsData(getPackageName()).enqueue(new ConfigResponseCallback(this));
        } else {
            adViewLayout.setVisibility(View.GONE);
            loadCachedConfig();
        }

    }

    // Request code 20 is the one onActivityResult matches to decode and show the picked image.
    public void openGallery(View view) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(Uri.parse(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath()), "image/*");
        startActivityForResult(intent, 20);
    }

    // Below API 23 storage permissions are granted at install time, so both helpers return true
    // without asking.
    private boolean requestReadPermission(int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // False means a request was just issued, and the answer comes later.
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, requestCode);
                return false;
            }
        }
        return true;
    }

    private boolean requestWritePermission(int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
                return false;
            }
        }
        return true;
    }

    // Scales the bitmap by one factor so it fits inside the given box while keeping its
    // proportions. Example: a 2000x1000 bitmap in a 1080x1800 box gives factors 0.54 and 1.8; the
    // smaller, 0.54, wins, giving 1080x540.
    public Bitmap scaleBitmap(Bitmap bitmap, int screenWidth, int screenHeight) {
        int bmpWidth = bitmap.getWidth();
        int bmpHeight = bitmap.getHeight();
        float screenScaleX = screenWidth;
        float screenScaleY = screenHeight;
        // When the bitmap already matches the box exactly, the box sizes are used as they are,
        // which is a same-size copy.
        if (bmpHeight != screenHeight || bmpWidth != screenWidth) {
            screenScaleX /= bmpWidth;
            screenScaleY /= bmpHeight;
            float scale = screenScaleX < screenScaleY ? screenScaleX : screenScaleY;
            screenScaleX = bmpWidth * scale;
            screenScaleY = scale * bmpHeight;
        }
        // The casts truncate, so a fractional size such as 540.9 becomes 540.
        return Bitmap.createScaledBitmap(bitmap, (int) screenScaleX, (int) screenScaleY, true);
    }

    //Save Bitmap
    public Uri saveBitmap(Bitmap image) {
        // A null or recycled bitmap writes nothing and falls through to return savedUri unchanged.
        if (image != null && !image.isRecycled()) {
            File file = new File(Environment.getExternalStorageDirectory() + "/Temp_LightLeak");
            if (!file.exists()) {
                file.mkdirs();
            }
            // The name is fixed, so every save replaces the same LightLeak_44.png in
            // Temp_LightLeak.
            File file1 = new File(file, String.format("%s_%d.png", "LightLeak", 44));
            // An existing file is deleted and recreated empty before the stream writes into it.
            if (file1.exists() && file1.delete()) {
                try {
                    file1.createNewFile();
                } catch (IOException localIOException) {
                    localIOException.printStackTrace();
                }
            }

            FileOutputStream stream = null;
            try {
                stream = new FileOutputStream(file1);
                try {
                    if (!image.compress(Bitmap.CompressFormat.PNG, 100, stream)) {
                        throw new IOException("the PNG was not written");
                    }
                } finally {
                    stream.close();
                }
            } catch (Exception e2) {
                // nothing is registered, and no Uri returned, for a file that was not written
                e2.printStackTrace();
                return null;
            } catch (Throwable t) {
                if (stream == null) {
                    t.printStackTrace();
                }
                t.printStackTrace();
            }
            // After a successful write the file is registered with the MediaStore images table, so
            // gallery apps can list it.
            ContentValues values = new ContentValues(3);
            values.put(MediaStore.Images.Media.TITLE, "lightleak");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            // The "_data" column carries the file's absolute path, tying the media row to the
            // written file.
            values.put("_data", file1.getAbsolutePath());
            // The returned Uri is a plain file Uri of the saved PNG, which openEditor passes on as
            // a string.
            savedUri = Uri.fromFile(file1.getAbsoluteFile());
            getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        return savedUri;
    }


    // Asks the runtime to run pending finalizers and collect garbage; both calls are requests, not
    // guarantees that memory is freed.
    public void clearMemory() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }


    // Wires the screen's views and listeners, requests storage access and sets up the promo views.
    // The crop layer starts hidden until a picked image arrives in onActivityResult.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen flag is set before setContentView so the layout is laid out without the
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // adsEnabled is a static flag cleared here, so the StartApp splash shows only once per
        // process, not on every recreate of this screen.
        if (AdsManager.adsEnabled) {
            AdsManager.adsEnabled = false;
            AdsManager.showStartAppSplash(this, savedInstanceState);
        }
        setContentView(R.layout.activity_start_screen);
        // Loads the AdMob and Facebook interstitials ahead of time so showAd can present one
        // without a load delay.
        AppController.loadAdMobInterstitial();
        AppController.loadFacebookInterstitial();

        adLayout = findViewById(R.id.rl_ads);
        myFileButton = findViewById(R.id.myfile);
        myFileButton.setOnClickListener(new OpenImagesClickListener(this));

        startButton = findViewById(R.id.startButton);
        rateButton = findViewById(R.id.rate);
        rateButton.setOnClickListener(new RateClickListener(this));
        shareButton = findViewById(R.id.share);
        shareButton.setOnClickListener(new ShareAppClickListener(this));

        // Write access uses code 51, the only code onRequestPermissionsResult acts on; read access
        // uses code 1. Both results are ignored here, since an answer arrives later.
        requestWritePermission(51);

        requestReadPermission(1);

        startButton.setOnClickListener(new PickImageClickListener(this));
        //Add CropView
        freeSizeButton = findViewById(R.id.free_size);
        buttonSquare = findViewById(R.id.square);
        buttonSquareRotate = findViewById(R.id.rotate);

        // These full-screen sizes are fields; onActivityResult reads its own copies and subtracts
        // a bottom bar.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        density = getResources().getDisplayMetrics().density;

        blankButton = findViewById(R.id.blank);
        blankButton.setBackgroundColor(Color.BLACK);
        blankButton.setVisibility(View.INVISIBLE);

        // The crop layer starts invisible and the crop view does not take clicks until an image
        // has been picked.
        cropLayout = findViewById(R.id.Crop_Activity);
        cropLayout.setVisibility(View.INVISIBLE);
        cropView = findViewById(R.id.CropImageView);
        cropView.setClickable(false);

        // This touch listener sits on the crop container so touches there are handled by it and
        // not passed to views beneath.
        findViewById(R.id.crop).setOnTouchListener(new ConsumeTouchListener(this));
        freeSizeButton.setTextColor(Color.parseColor("#257397"));
        freeSizeButton.setTextSize(17.0f);
        // Free-size, square and rotate buttons change the crop view; done leads through showAd to
        // openEditor.
        findViewById(R.id.free_size).setOnClickListener(new AspectRatioOffClickListener(this));
        findViewById(R.id.square).setOnClickListener(new AspectRatioOnClickListener(this));
        findViewById(R.id.rotate).setOnClickListener(new RotateClickListener(this));
        findViewById(R.id.done).setOnClickListener(new AdClickListener(this));

        Animation outAnimation = AnimationUtils.loadAnimation(this, R.anim.zoom_out_img_animation);
        Animation inAnimation = AnimationUtils.loadAnimation(this, R.anim.zoom_in_img_animation);

        adViewLayout = findViewById(R.id.llAdView);
        adImage = findViewById(R.id.imgAd);
        adImage.setOnClickListener(this);
        adViewLayout.startAnimation(inAnimation);
        // Each animation's listener gets the other animation, so zoom-in and zoom-out keep
        // following each other on the ad view.
        inAnimation.setAnimationListener(new AnimationLoopListener(adViewLayout, outAnimation));
        outAnimation.setAnimationListener(new AnimationRestartListener(adViewLayout, inAnimation));

        promoLayout = findViewById(R.id.llPromo);
        promoLayout.setOnClickListener(this);
        promoButtonImage = findViewById(R.id.promo_button_image);
        promoAdImage = findViewById(R.id.imgPromoAd);

        // The promo button shows the image of the promo at promoIndex; with no cached config or an
        // empty promo list, the promo button, promo image and ad layout are hidden.
        if (AdCache.adService != null && AdCache.adService.getPromoAds() != null && AdCache.adService.getPromoAds().size() != 0) {
            String PromoUrl = "http://adserver.example/" + AdCache.adService.getPromoAds().get(promoIndex).getImage();
            Glide.with(getApplicationContext()).load(PromoUrl).into(promoButtonImage);
        } else {
            promoLayout.setVisibility(View.GONE);
            promoAdImage.setVisibility(View.GONE);
            adLayout.setVisibility(View.INVISIBLE);
        }
    }

    // Handles taps on the animated ad image and on the promo button.
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgAd:
                try {
                    // Opens the store link of the promo whose image is shown, then advances
                    // adLimit and wraps to 0 at the list end. Example: with 3 promos, adLimit 2
                    // becomes 3, equal to the size, so it resets to 0. A missing config throws and
                    // is only logged.
                    AdClickHandler.openStore(this, AdCache.adService.getPromoAds().get(AdsManager.adLimit).getAppLink());
                    AdsManager.adLimit++;
                    if (AdsManager.adLimit == AdCache.adService.getPromoAds().size()) {
                        AdsManager.adLimit = 0;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.llPromo:
                // The promo button needs a network; with no promo list it opens AdClickHandler's
                // default link, and offline it shows a toast.
                if (NetworkUtils.isNetworkAvailable()) {
                    if (AdCache.adService != null && AdCache.adService.getPromoAds() != null && AdCache.adService.getPromoAds().size() != 0) {
                        AdClickHandler.openStore(this, AdCache.adService.getPromoAds().get(promoIndex).getAppLink());
                    } else AdClickHandler.openDefaultLink(this);
                } else {
                    Toast.makeText(this, getString(R.string.no_internet_message), Toast.LENGTH_SHORT).show();
                }
                break;
        }

    }

    // Back first closes an open crop; otherwise the exit dialog is shown only when online with
    // cached ad items, else the activity's normal back handling runs.
    @Override
    public void onBackPressed() {
        if (imageLoaded) {
            cropLayout.setVisibility(View.INVISIBLE);
            imageLoaded = false;
            return;
        }

        if (NetworkUtils.isNetworkAvailable() && AdCache.adItems != null) {
            ExitDialog exitDialog = new ExitDialog(this);
            exitDialog.show();
        } else super.onBackPressed();
        blankButton.setVisibility(View.INVISIBLE);
    }

    // Handles the gallery pick and the return from a full-screen ad.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 20 is the gallery request from openGallery.
        if (requestCode == 20 && resultCode == RESULT_OK) {
            // A result with no data Uri is refused with a toast before any decoding.
            Uri imageUri = data.getData();
            if (imageUri == null) {
                Toast.makeText(this, "Image is empty select another one", Toast.LENGTH_SHORT).show();
                return;
            }
            Bitmap imageBitmap = null;
            // The stream is closed by try-with-resources even when decoding fails.
            try (InputStream inputStream = getContentResolver().openInputStream(imageUri)) {
                imageBitmap = BitmapFactory.decodeStream(inputStream);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // a file that cannot be opened or is no image is refused like an empty result
            if (imageBitmap == null) {
                Toast.makeText(this, "Image is empty select another one", Toast.LENGTH_SHORT).show();
                return;
            }
            // The crop layer becomes visible and imageLoaded is set only once a bitmap has
            // decoded.
            cropLayout.setVisibility(View.VISIBLE);
            imageLoaded = true;
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            int screenWidth = displayMetrics.widthPixels;
            // Height leaves room for a 50dp bar. Example: on a 1920px-high screen at density 3.0
            // this is 1920 - 150 = 1770.
            int screenHeight = displayMetrics.heightPixels - (int) (getResources().getDisplayMetrics().density * 50.0f);
            // The crop view's layout size is set to the scaled bitmap, so the view frames the
            // image exactly.
            Bitmap original_bmp = scaleBitmap(imageBitmap, screenWidth, screenHeight);
            if (original_bmp != null) {
                cropView.getLayoutParams().width = original_bmp.getWidth();
                cropView.getLayoutParams().height = original_bmp.getHeight();
                cropView.setImageBitmap(original_bmp);
                // A 5 to 5 ratio is square, matching the square crop option.
                cropView.setAspectRatio(5, 5);
            }
        }
        // Code 100 is the one showAd uses for its full-screen ad activities, so closing that ad
        // continues to the editor whatever the result code.
        if (requestCode == 100) {
            openEditor();
        }
    }

    // Saves the current crop through saveBitmap and starts BaseActivity with the file Uri in the
    // "image_Uri" extra. A failed save shows a toast and stays on this screen.
    public void openEditor() {
        Uri uri = saveBitmap(cropView.getCroppedImage());
        if (uri == null) {
            Toast.makeText(this, "Image could not be saved", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent newIntent = new Intent(this, BaseActivity.class);
        newIntent.putExtra("image_Uri", uri.toString());

        // Request code 2 is not matched in onActivityResult, so returning from the editor only
        // brings this screen back.
        startActivityForResult(newIntent, 2);
        cropLayout.setVisibility(View.VISIBLE);
    }

    // Only code 51, write access, records a grant; results for code 1 are not acted on.
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 51:
                // An empty array means the request was interrupted.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    this.storagePermissionGranted = true;
                }
            default:
        }
    }

    // promoIndex picks which promo the promo button shows and opens. The handler and runnable
    // drive a timed slideshow; promoTimerRunning keeps onResume from posting it twice.
    int promoIndex = 0;
    private final Handler handler = new Handler();
    boolean promoTimerRunning = false;
    private final Runnable promoRunnable = new SlideshowRunnable(this);

    // Rebuilds AdCache.adService from the cached home-ads JSON file, joining the lines with
    // newlines. A missing file is logged and leaves AdCache as it was. Empty content makes Gson
    // return null, so ad items are not loaded.
    void loadCachedConfig() {
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new FileReader(HomeAdFile.getHomeAdFile(this)));
            StringBuilder stringBuilder = new StringBuilder();
            String str = null;
            try {
                str = bufferedReader.readLine();
            } catch (IOException iOException) {
                iOException.printStackTrace();
            }
            // A failed read keeps str as it was, so the loop ends only when readLine returns null.
            while (str != null) {
                stringBuilder.append(str);
                stringBuilder.append("\n");
                try {
                    str = bufferedReader.readLine();
                } catch (IOException iOException) {
                    iOException.printStackTrace();
                }
            }
            AdCache.adService = new Gson().fromJson(stringBuilder.toString(), AdModels.class);
            if (AdCache.adService != null)
                loadCachedAds();
        } catch (FileNotFoundException e3) {
            e3.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // Copies ad items into AdCache.adItems only when the list is non-empty; an empty or absent
    // list leaves the previous items in place.
    void loadCachedAds() {
        if (AdCache.adService.getAdItems() != null && AdCache.adService.getAdItems().size() != 0) {
            AdCache.adItems = AdCache.adService.getAdItems();
        }
    }

    // Runs when crop is done. Offline it goes straight to openEditor; online it shows one
    // interstitial per call, rotating AdMob, cached full-screen ad, StartApp.
    void showAd() {
        if (!NetworkUtils.isNetworkAvailable()) {
            openEditor();
            return;
        }
        // cycles through the interstitial sources on each call
        switch (AdsManager.interstitialCount) {
            case 0: {
                AdsManager.showAdMobInterstitial(new AdCloseListener(this));
                break;
            }
            case 1: {
                // Without cached ad items this step skips the ad and opens the editor at once.
                if (AdCache.adItems != null) {
                    // fullScreenAdStyle cycles the three layouts: 1 shows Basic and becomes 2, 2
                    // shows Gradient and becomes 3, 3 resets to 0, shows RoundRect and the
                    // increment makes it 1.
                    if (AdsManager.fullScreenAdStyle == 1) {
                        Intent intent = new Intent(this, FullScreenAdBasic.class);
                        // The result code 100 brings control back to onActivityResult, which calls
                        // openEditor.
                        startActivityForResult(intent.putExtra("resultCode", 100), 100);
                    } else if (AdsManager.fullScreenAdStyle == 2) {
                        Intent intent = new Intent(this, FullScreenAdGradient.class);
                        startActivityForResult(intent.putExtra("resultCode", 100), 100);
                    } else if (AdsManager.fullScreenAdStyle == 3) {
                        AdsManager.fullScreenAdStyle = 0;
                        Intent intent = new Intent(this, FullScreenAdRoundRect.class);
                        startActivityForResult(intent.putExtra("resultCode", 100), 100);

                    }
                    AdsManager.fullScreenAdStyle++;
                } else openEditor();
                break;
            }
            case 2: {
                // The dismiss listener is handed this activity, as the AdMob close listener is.
                AdsManager.showStartAppAd(this, StartAppAd.AdMode.AUTOMATIC, new AdDismissListener(this));
                break;
            }
            // Any value outside 0 to 2 skips ads and opens the editor.
            default:
                openEditor();
        }
        // The counter wraps after 2, so calls cycle 0, 1, 2, 0.
        AdsManager.interstitialCount++;
        if (AdsManager.interstitialCount > 2)
            AdsManager.interstitialCount = 0;
    }

    // Advances adLimit before loading, so each call shows the next promo image. Example: with 2
    // promos, adLimit 1 becomes 2 and wraps to 0. The imgAd click opens the link at the same
    // index.
    private void showNextPromo() {
        AdsManager.adLimit++;
        if (AdsManager.adLimit == AdCache.adService.getPromoAds().size()) {
            AdsManager.adLimit = 0;
        }
        adViewLayout.setVisibility(View.VISIBLE);
        String AdUrl = "http://adserver.example/" + AdCache.adService.getPromoAds().get(AdsManager.adLimit).getImage();
        Glide.with(getApplicationContext()).load(AdUrl).into(adImage);
    }


    // Each resume shows the next promo image and starts the slideshow timer once; an update prompt
    // is shown when one is flagged and not yet shown.
    @Override
    protected void onResume() {
        super.onResume();
        // Any exception while setting up promos is swallowed so resuming continues to the update
        // check.
        try {
            if (NetworkUtils.isNetworkAvailable() && AdCache.adService != null && AdCache.adService.getPromoAds() != null && AdCache.adService.getPromoAds().size() > 0)
                showNextPromo();
            else adViewLayout.setVisibility(View.GONE);
            if (AdCache.adService != null) {
                // The flag stops a second resume from posting another runnable while one is
                // pending.
                if (!promoTimerRunning && AdCache.adService.getPromoAds() != null && AdCache.adService.getPromoAds().size() != 0) {
                    // Pending callbacks are cleared first, so at most one slideshow runnable is
                    // queued.
                    handler.removeCallbacks(promoRunnable);
                    handler.removeCallbacksAndMessages(null);
                    promoTimerRunning = true;
                    // The first slide change comes 4000 ms after resume.
                    handler.postDelayed(promoRunnable, 4000L);
                }
            }
        } catch (Exception ignored) {
        }

        if (AdsManager.updateAvailable && !UpdateState.shown) {
            showUpdateDialog();
        }

    }

    // Stops the slideshow while paused and clears the flag so the next onResume restarts it.
    @Override
    protected void onPause() {
        super.onPause();
        if (AdCache.adService != null) {
            if (AdCache.adService.getPromoAds() != null && AdCache.adService.getPromoAds().size() != 0) {
                handler.removeCallbacks(promoRunnable);
                handler.removeCallbacksAndMessages(null);
                promoTimerRunning = false;
            }
        }
    }

    // show update dialog
    private void showUpdateDialog() {
        // Builds an update prompt titled with AdsManager.latestVersion. Update dismisses it and
        // opens the store for this app's own package; No Thanks only dismisses.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        alertDialogBuilder.setTitle("New Version " + AdsManager.latestVersion + " Available");
        alertDialogBuilder.setMessage(getResources().getString(R.string.getUpdateData));
        alertDialogBuilder.setPositiveButton("Update", (arg0, arg1) -> {

            if (dialog != null)
                dialog.dismiss();
            AdClickHandler.openStore(this, getPackageName());
        });

        alertDialogBuilder.setNegativeButton("No Thanks", (arg0, arg1) -> {
            if (dialog != null)
                dialog.dismiss();
        });

        try {
            dialog = alertDialogBuilder.create();
            // Shown on the UI thread; UpdateState.shown is set only after show, which stops
            // onResume from prompting again.
            runOnUiThread(() -> {
                if (dialog != null) {
                    dialog.show();
                    UpdateState.shown = true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
