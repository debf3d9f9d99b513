/*
 * Drives the photo flow on Robolectric from start to end. It covers picking a photo from the
 * gallery result on the start screen, the crop panel and its three aspect buttons, the turn of
 * full-screen ads taken on crop done, the editor that lays textures over the photo, and the save
 * screen that writes into LightLeak and removes Temp_LightLeak. The pick helper reaches the crop
 * panel the way a user does, and the editor helper opens BaseActivity or FilterActivity with the
 * image_Uri extra the app itself sends. Tests that involve ads first call startWithAds(HOME) so
 * AdCache holds the house ads. offline() removes the network for the paths that skip ads, and a
 * plain file named Temp_LightLeak makes every write of the temporary image fail.
 */
package app.browser.Francebrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import jn.app.browser.Francebrowser.Ads.activity.FullScreenAdBasic;
import jn.app.browser.Francebrowser.Ads.adsconfig.AdsManager;
import jn.app.browser.Francebrowser.ads.AdCache;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PhotoFlowTest extends AppTestBase {

    /**
     * Built without a cached home config, so AdCache stays empty from the base class reset.
     */
    private StartScreen startScreen() {
        return Robolectric.buildActivity(StartScreen.class).setup().get();
    }

    /** The start button, then the gallery's answer with the photo. */
    private StartScreen pick(File photo) {
        StartScreen screen = startScreen();
        screen.startButton.performClick();
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(photo == null ? null : Uri.fromFile(photo)));
        // One frame lets the work the screen posts after the result run before the caller reads
        // the crop panel.
        frame();
        return screen;
    }

    /**
     * The type is BaseActivity or its subclass FilterActivity; the file URI string goes in
     * image_Uri, the same extra crop done and the editor's done button send.
     */
    private BaseActivity editor(Class<? extends BaseActivity> type, File photo) {
        Intent intent = new Intent(app(), type).putExtra("image_Uri", Uri.fromFile(photo).toString());
        BaseActivity editor = Robolectric.buildActivity(type, intent).setup().get();
        // One frame lets the layout pass run, so the photo and panels are in place before the test
        // reads them.
        frame();
        return editor;
    }

    @Test
    public void pickingAPhotoShowsItFittedInTheCropPanel() throws IOException {
        StartScreen screen = startScreen();
        screen.startButton.performClick();
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertTrue(screen.selected);
        assertEquals(Intent.ACTION_PICK, request.intent.getAction());
        assertEquals(20, request.requestCode);

        // An 800x600 photo is fitted to the screen width and keeps its ratio: a 480-pixel-wide
        // screen, for example, gives a crop view 360 pixels high.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo("DCIM", "a.png", 800, 600))));
        assertEquals(View.VISIBLE, screen.cropLayout.getVisibility());
        DisplayMetrics metrics = screen.getResources().getDisplayMetrics();
        assertEquals(metrics.widthPixels, screen.cropView.getLayoutParams().width);
        assertEquals(metrics.widthPixels * 600 / 800, screen.cropView.getLayoutParams().height);
    }

    @Test
    public void anEmptyOrUnreadableGalleryResultIsRefused() throws IOException {
        // No data and unreadable data are refused in the same way: a toast, and the crop panel
        // stays INVISIBLE.
        StartScreen screen = pick(null);
        assertEquals("Image is empty select another one", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, screen.cropLayout.getVisibility());

        // Without this setting Robolectric decodes any bytes into a bitmap; with it, the text file
        // decodes to null and takes the refusal path.
        ShadowBitmapFactory.setAllowInvalidImageData(false); // as on a device: no image, no bitmap
        File notes = new File(Environment.getExternalStorageDirectory(), "notes.txt");
        Files.write(notes.toPath(), "no picture".getBytes());
        screen = pick(notes);
        assertEquals("Image is empty select another one", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, screen.cropLayout.getVisibility());
    }

    @Test
    public void cropOptionsHighlightTheChosenOneAndBackClosesThePanelFirst() throws IOException {
        // A portrait photo, the opposite case to the other tests.
        StartScreen screen = pick(photo("DCIM", "a.png", 600, 800));
        Button[] buttons = {screen.freeSizeButton, screen.buttonSquare, screen.buttonSquareRotate};
        // Each button is chosen in turn. The chosen one must have the #257397 text colour and
        // 17sp, and the other two #212121 and 15sp. getTextSize is in pixels, so dividing by
        // scaledDensity gives sp again, within 0.01.
        for (Button chosen : buttons) {
            chosen.performClick();
            for (Button button : buttons) {
                boolean on = button == chosen;
                assertEquals(on ? Color.parseColor("#257397") : Color.parseColor("#212121"), button.getCurrentTextColor());
                assertEquals(on ? 17 : 15, button.getTextSize() / screen.getResources().getDisplayMetrics().scaledDensity, 0.01);
            }
        }
        // The first back only hides the open crop panel; only the second back finishes the screen.
        screen.onBackPressed();
        assertEquals(View.INVISIBLE, screen.cropLayout.getVisibility());
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void cropDoneTakesTheAdsInTurnAndEveryPathOpensTheEditor() throws IOException {
        // The house ads must be cached for the second turn below to have a full-screen ad to
        // start.
        startWithAds(HOME);
        StartScreen screen = pick(photo("DCIM", "a.png", 800, 600));
        // Crop done always writes to this fixed file, and the editor receives its file URI.
        File temp = new File(Environment.getExternalStorageDirectory(), "Temp_LightLeak/LightLeak_44.png");

        // AdMob: nothing loaded, the editor opens
        screen.findViewById(R.id.done).performClick();
        Intent editor = shadowOf(screen).getNextStartedActivity();
        assertEquals(BaseActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(Uri.fromFile(temp).toString(), editor.getStringExtra("image_Uri"));
        // A non-empty file shows the crop was written before the editor was started.
        assertTrue(temp.length() > 0);

        // the house full-screen ad: the editor opens when it returns
        screen.findViewById(R.id.done).performClick();
        ShadowActivity.IntentForResult ad = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(FullScreenAdBasic.class.getName(), ad.intent.getComponent().getClassName());
        // The ad is started for a result; delivering a result for it is what makes the start
        // screen open the editor.
        assertEquals(100, ad.requestCode);
        shadowOf(screen).receiveResult(ad.intent, 100, null);
        assertEquals(BaseActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // StartApp: not displayed, the editor opens; then the turn wraps to AdMob
        screen.findViewById(R.id.done).performClick();
        assertEquals(BaseActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // After three taps the counter is back at 0, so the next crop done starts the turn again
        // from the first step.
        assertEquals(0, AdsManager.interstitialCount);
    }

    @Test
    public void aCropThatCannotBeWrittenOpensNoEditor() throws IOException {
        StartScreen screen = pick(photo("DCIM", "a.png", 800, 600));
        // A plain file with the folder's name stops the folder from being made, so writing the
        // crop fails.
        new File(Environment.getExternalStorageDirectory(), "Temp_LightLeak").createNewFile(); // a file, not a folder
        // Offline, the tap goes straight to saving without an ad, so only the write failure
        // decides the outcome.
        offline();
        // Clears the intents started before this point, so the null check below applies to this
        // tap only.
        shadowOf(screen).clearNextStartedActivities();
        screen.findViewById(R.id.done).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("Image could not be saved", ShadowToast.getTextOfLatestToast());
        // The crop panel stays open, so the user can try again.
        assertEquals(View.VISIBLE, screen.cropLayout.getVisibility());
    }

    @Test
    public void houseAdsRotateTheirThreeLayoutsAndOfflineTheEditorOpensAtOnce() throws IOException {
        startWithAds(HOME);
        StartScreen screen = pick(photo("DCIM", "a.png", 800, 600));
        String[] expected = {"FullScreenAdBasic", "FullScreenAdGradient", "FullScreenAdRoundRect", "FullScreenAdBasic"};
        for (String name : expected) {
            // Setting the counter to 1 before each showAd selects the house ad turn every time.
            // The layout then moves Basic, Gradient, RoundRect and wraps to Basic on the fourth
            // call.
            AdsManager.interstitialCount = 1;
            screen.showAd();
            assertTrue(shadowOf(screen).getNextStartedActivityForResult().intent.getComponent().getClassName().endsWith(name));
        }

        AdsManager.interstitialCount = 1;
        // With no cached ad items, even the house ad turn opens the editor at once.
        AdCache.adItems = null;
        screen.showAd();
        assertEquals(BaseActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // Offline, showAd opens the editor without using up a turn, so the counter must be the
        // same as before.
        int turn = AdsManager.interstitialCount;
        offline();
        screen.showAd();
        assertEquals(BaseActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals(turn, AdsManager.interstitialCount);
    }

    @Test
    public void theEditorLaysTexturesOverThePhotoAndAsksBeforeLeaving() throws IOException {
        startWithAds(HOME);
        BaseActivity editor = editor(BaseActivity.class, photo("Temp_LightLeak", "LightLeak_44.png", 800, 600));
        assertEquals(View.VISIBLE, editor.llAdView.getVisibility());
        editor.findViewById(R.id.imgAd).performClick();
        assertEquals("market://details?id=com.example.p2", shadowOf(editor).getNextStartedActivity().getDataString());

        Bitmap photo = ((BitmapDrawable) editor.userimageview.getDrawable()).getBitmap();
        // The photo is scaled to the full screen width.
        assertEquals(editor.getResources().getDisplayMetrics().widthPixels, photo.getWidth());

        // Opening one panel shows its scroll view and hides the other panel and the feature
        // buttons.
        editor.textures.performClick();
        assertEquals(View.VISIBLE, editor.texturescrollview.getVisibility());
        assertEquals(View.INVISIBLE, editor.bookeyscrollview.getVisibility());
        assertEquals(View.INVISIBLE, editor.featurebuttons.getVisibility());
        editor.findViewById(R.id.bg_three).performClick();
        // The texture is scaled to exactly the photo's size so it covers the photo pixel for
        // pixel.
        Bitmap texture = ((BitmapDrawable) editor.textureimageview.getDrawable()).getBitmap();
        assertEquals(photo.getWidth(), texture.getWidth());
        assertEquals(photo.getHeight(), texture.getHeight());
        ((SeekBar) editor.findViewById(R.id.textureseekbar)).setProgress(40);
        assertEquals(0.4f, editor.textureimageview.getAlpha(), 0.001f);

        editor.bookey.performClick();
        assertEquals(View.VISIBLE, editor.bookeyscrollview.getVisibility());
        assertEquals(View.INVISIBLE, editor.texturescrollview.getVisibility());
        editor.findViewById(R.id.bookey36).performClick();
        // Choosing bookey36 puts a different bitmap into the same overlay view.
        assertTrue(((BitmapDrawable) editor.textureimageview.getDrawable()).getBitmap() != texture);

        editor.filters.performClick();
        assertEquals(View.VISIBLE, editor.filterscrollview.getVisibility());
        assertEquals(View.INVISIBLE, editor.bookeyscrollview.getVisibility());

        // With a panel open, back closes the panel and brings the feature buttons back without
        // asking; only a back with no panel open shows the exit dialog.
        editor.onBackPressed();
        assertEquals(View.INVISIBLE, editor.filterscrollview.getVisibility());
        assertEquals(View.VISIBLE, editor.featurebuttons.getVisibility());
        assertNull(ShadowDialog.getLatestDialog());

        editor.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you want to exit", ((TextView) exit.findViewById(R.id.alertTitle)).getText().toString());
        // No keeps the editor open; the cancel button below shows the same question, and Yes
        // finishes the editor.
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        frame();
        assertFalse(editor.isFinishing());

        editor.cancelbutton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        frame();
        assertTrue(editor.isFinishing());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void onADenseScreenATallPhotoFitsAboveTheBars() throws IOException {
        BaseActivity editor = editor(BaseActivity.class, photo("Temp_LightLeak", "LightLeak_44.png", 300, 900));
        DisplayMetrics metrics = editor.getResources().getDisplayMetrics();
        Bitmap photo = ((BitmapDrawable) editor.userimageview.getDrawable()).getBitmap();
        assertEquals(metrics.heightPixels - 300, photo.getHeight()); // 100dp at density 3
        assertEquals(photo.getHeight() / 3, photo.getWidth());
    }

    @Test
    public void panelsCloseOneAtATimeOnBack() throws IOException {
        BaseActivity editor = editor(BaseActivity.class, photo("Temp_LightLeak", "LightLeak_44.png", 600, 800));
        // The bookey panel uses the texture overlay, so closing it with back must hide that
        // overlay as well.
        editor.bookey.performClick();
        editor.onBackPressed();
        assertEquals(View.INVISIBLE, editor.bookeyscrollview.getVisibility());
        assertEquals(View.INVISIBLE, editor.textureimageview.getVisibility());
        assertEquals(View.VISIBLE, editor.featurebuttons.getVisibility());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void doneSavesThePhotoAndOpensTheSaveScreenWithTheWait() throws IOException {
        BaseActivity editor = editor(BaseActivity.class, photo("Temp_LightLeak", "LightLeak_44.png", 800, 600));
        // Done writes the edited photo under the same name, LightLeak_44.png, and passes its URI
        // to FilterActivity.
        editor.donebutton.performClick();
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(FilterActivity.class.getName(), next.getComponent().getClassName());
        File temp = new File(Uri.parse(next.getStringExtra("image_Uri")).getPath());
        assertEquals("LightLeak_44.png", temp.getName());

        // FilterActivity shows a ProgressDialog and hands its wait to an AsyncTask, whose work is
        // held in background and not run until the test runs it.
        Robolectric.buildActivity(FilterActivity.class, next).setup();
        ProgressDialog wait = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        assertEquals("Please wait", shadowOf(wait).getTitle().toString());
        background.get(0).run(); // the 5 s wait
        // The frame lets the task's result reach the main thread, where the dialog is dismissed.
        frame();
        assertFalse(wait.isShowing());
    }

    @Test
    public void doneWithAPhotoThatCannotBeWrittenStaysInTheEditor() throws IOException {
        BaseActivity editor = editor(BaseActivity.class, photo("DCIM", "a.png", 800, 600));
        // A file with the folder's name makes the write fail, so done must start nothing and show
        // a toast.
        new File(Environment.getExternalStorageDirectory(), "Temp_LightLeak").createNewFile(); // a file, not a folder
        editor.donebutton.performClick();
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertEquals("Image could not be saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSaveScreenBakesThePanelThenSavesAfterTheAd() throws IOException {
        // The cast holds because FilterActivity extends BaseActivity, and the same helper builds
        // it.
        FilterActivity filter = (FilterActivity) editor(FilterActivity.class, photo("Temp_LightLeak", "LightLeak_44.png", 800, 600));
        filter.textures.performClick();
        filter.findViewById(R.id.bg_one).performClick();
        // With a panel open, the first done bakes the texture into the photo and closes the panel
        // without saving.
        filter.donebutton.performClick();
        assertEquals(View.INVISIBLE, filter.texturescrollview.getVisibility());
        assertEquals(View.VISIBLE, filter.featurebuttons.getVisibility());
        Bitmap baked = ((BitmapDrawable) filter.userimageview.getDrawable()).getBitmap();
        int pixel = baked.getPixel(baked.getWidth() / 2, baked.getHeight() / 2);
        // The photo is solid blue with a red channel of 0, so any red at the centre can only come
        // from the baked texture.
        assertTrue("the texture shows through", Color.red(pixel) > 0);

        filter.donebutton.performClick();
        // The save runs after a delay on the main looper, so 1500 ms of clock time has to pass
        // before the folder is checked.
        advance(1500);
        File[] saved = new File(Environment.getExternalStorageDirectory(), "LightLeak").listFiles();
        assertEquals(1, saved.length);
        // Saved files are named lightleak_ followed by digits; the temporary folder is removed and
        // the start screen opens.
        assertTrue(saved[0].getName().matches("lightleak_\\d+\\.png"));
        assertEquals("image saved successfully !", ShadowToast.getTextOfLatestToast());
        assertEquals(StartScreen.class.getName(), shadowOf(filter).getNextStartedActivity().getComponent().getClassName());
        assertTrue(filter.isFinishing());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Temp_LightLeak").exists());
    }

    @Test
    public void offlineTheSaveScreenSavesWithoutTheAd() throws IOException {
        offline();
        FilterActivity filter = (FilterActivity) editor(FilterActivity.class, photo("Temp_LightLeak", "LightLeak_44.png", 800, 600));
        filter.donebutton.performClick();
        advance(1500);
        assertEquals(1, new File(Environment.getExternalStorageDirectory(), "LightLeak").listFiles().length);
        assertEquals(StartScreen.class.getName(), shadowOf(filter).getNextStartedActivity().getComponent().getClassName());
        // The offline path starts the start screen but does not finish the save screen, unlike the
        // path with the ad.
        assertFalse(filter.isFinishing());
    }

    @Test
    public void aSaveKeepsEveryEarlierImage() throws IOException {
        File saved = new File(Environment.getExternalStorageDirectory(), "LightLeak");
        saved.mkdirs();
        // 1000 empty files, numbered 0 to 999, are already there; the save must pick a name that
        // is not among them, leaving 1001 files.
        for (int i = 0; i < 1000; i++) {
            new File(saved, "lightleak_" + i + ".png").createNewFile();
        }
        offline();
        FilterActivity filter = (FilterActivity) editor(FilterActivity.class, photo("Temp_LightLeak", "LightLeak_44.png", 800, 600));
        filter.donebutton.performClick();
        advance(1500);
        assertEquals(1001, saved.listFiles().length);
    }

    @Test
    public void leavingTheSaveScreenAsksAndYesClearsTheTemporaryFolder() throws IOException {
        FilterActivity filter = (FilterActivity) editor(FilterActivity.class, photo("Temp_LightLeak", "LightLeak_44.png", 800, 600));
        // Back shows the exit question; No keeps the screen, and Yes from the cancel button
        // finishes it and removes Temp_LightLeak.
        filter.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        frame();
        assertFalse(filter.isFinishing());

        filter.cancelbutton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        frame();
        assertTrue(filter.isFinishing());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Temp_LightLeak").exists());
    }

    @Test
    public void scaleBitmapFitsInsideTheBoxKeepingTheAspectRatio() {
        StartScreen screen = startScreen();
        // The scale is the smaller of the two ratios. For 2000x1000 in a 1080x1800 box that is
        // min(0.54, 1.8) = 0.54, giving 1080x540.
        Bitmap wide = Bitmap.createBitmap(2000, 1000, Bitmap.Config.ARGB_8888);
        Bitmap fitted = screen.scaleBitmap(wide, 1080, 1800);
        assertEquals(1080, fitted.getWidth());
        assertEquals(540, fitted.getHeight());
        Bitmap small = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        // A smaller picture is scaled up: for 800x600 the ratios are min(1.35, 3.33) = 1.35,
        // giving 1080x810.
        fitted = screen.scaleBitmap(small, 1080, 2000);
        assertEquals(1080, fitted.getWidth());
        assertEquals(810, fitted.getHeight());
        // A box exactly the picture's size leaves both sides unchanged.
        fitted = screen.scaleBitmap(small, 800, 600);
        assertEquals(800, fitted.getWidth());
        assertEquals(600, fitted.getHeight());
        assertNotNull(fitted);
    }
}
