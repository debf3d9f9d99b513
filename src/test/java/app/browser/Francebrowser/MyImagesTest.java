/*
 * Tests for the My Images screen, which lists the PNGs saved under LightLeak, and for
 * PreviewActivity, which shows one of them. The first test goes from the start screen's button to
 * the list, checks the banner and the promo tap, opens the tapped file in a preview and then
 * closes the list. The remaining tests build PreviewActivity straight from an image_path extra and
 * check delete with its confirm dialog, the back button, and the set-as and share intents, which
 * all carry the same file provider content URI.
 */
package app.browser.Francebrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.io.File;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class MyImagesTest extends AppTestBase {

    /**
     * Passes the absolute path under image_path, the same extra the list puts into its intent when
     * a row is tapped, and runs the activity through setup up to the resumed state.
     */
    private PreviewActivity preview(File image) {
        Intent intent = new Intent(app(), PreviewActivity.class).putExtra("image_path", image.getAbsolutePath());
        return Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
    }

    @Test
    public void myImagesListsTheSavedImagesAndOpensTheTappedOne() throws IOException {
        // Three photos in LightLeak, the folder the list reads, so the adapter count below must be
        // 3.
        photo("LightLeak", "lightleak_1.png", 40, 30);
        photo("LightLeak", "lightleak_2.png", 40, 30);
        File third = photo("LightLeak", "lightleak_3.png", 40, 30);
        // Loads HOME into AdCache so the list screen has promo ads for its banner and image ad.
        StartScreen start = startWithAds(HOME);
        start.myFileButton.performClick();
        Intent open = shadowOf(start).getNextStartedActivity();
        assertEquals(MyImagesActivity.class.getName(), open.getComponent().getClassName());

        // Built from the intent the start screen actually started, so the list is tested with
        // whatever extras that screen sends.
        ActivityController<MyImagesActivity> controller = Robolectric.buildActivity(MyImagesActivity.class, open).setup();
        MyImagesActivity images = controller.get();
        // One frame lets the pending layout pass run; getChildAt in the row tap below needs the
        // rows to be laid out.
        frame();
        ListView list = images.fileList;
        assertEquals(3, list.getAdapter().getCount());
        RelativeLayout banner = images.findViewById(R.id.adView);
        assertEquals(1, banner.getChildCount());
        assertEquals(View.VISIBLE, images.adLayout.getVisibility());
        images.findViewById(R.id.imgAd).performClick();
        assertEquals("market://details?id=com.example.p2", shadowOf(images).getNextStartedActivity().getDataString());

        // The test does not rely on the list order: it finds the row whose adapter item equals the
        // third File, since the adapter's items are File objects.
        int row = -1;
        for (int i = 0; i < 3; i++) {
            if (third.equals(list.getAdapter().getItem(i))) {
                row = i;
            }
        }
        // The row index is passed as both the position and the id.
        list.performItemClick(list.getChildAt(row), row, row);
        Intent preview = shadowOf(images).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview must receive the tapped file's absolute path, the same form the preview
        // helper uses.
        assertEquals(third.getAbsolutePath(), preview.getStringExtra("image_path"));

        // The banner reference taken earlier is used again here: pausing and stopping must leave
        // it with no children.
        controller.pause().stop();
        assertEquals(0, banner.getChildCount());
        images.backButton.performClick();
        assertTrue(images.isFinishing());
    }

    @Test
    public void noSavedImagesGiveAnEmptyList() {
        // Built with no intent and with no photos written, so the LightLeak folder has nothing to
        // list.
        MyImagesActivity images = Robolectric.buildActivity(MyImagesActivity.class).setup().get();
        assertEquals(0, images.fileList.getAdapter().getCount());
        assertEquals(View.GONE, images.adLayout.getVisibility());
    }

    @Test
    public void previewDeletesOnYesAndGoesBack() throws IOException {
        File image = photo("LightLeak", "lightleak_7.png", 40, 30);
        PreviewActivity preview = preview(image);
        preview.findViewById(R.id.btnDelete).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Confirm Delete...", shadowOf(dialog).getTitle().toString());
        // Yes on the confirm dialog deletes the file, shows a toast and finishes the preview.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // One frame lets the dialog's dismissal and any posted work run before the file and the
        // toast are checked.
        frame();
        assertFalse(image.exists());
        assertEquals("Deleted Successfully..", ShadowToast.getTextOfLatestToast());
        assertTrue(preview.isFinishing());
    }

    @Test
    public void previewKeepsTheFileOnNoAndBackCloses() throws IOException {
        File image = photo("LightLeak", "lightleak_8.png", 40, 30);
        PreviewActivity preview = preview(image);
        preview.findViewById(R.id.btnDelete).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // No only closes the dialog; the file stays and the preview keeps running until its own
        // back button is pressed.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        frame();
        assertTrue(image.exists());
        assertFalse(dialog.isShowing());
        assertFalse(preview.isFinishing());
        preview.findViewById(R.id.btnBack).performClick();
        assertTrue(preview.isFinishing());
    }

    @Test
    public void previewSetsAsAndSharesThroughTheFileProvider() throws IOException {
        PreviewActivity preview = preview(photo("LightLeak", "lightleak_9.png", 40, 30));
        // The preview decodes the file at its full 40-pixel width, without scaling it down.
        Bitmap shown = ((BitmapDrawable) ((ImageView) preview.findViewById(R.id.imgPreview)).getDrawable()).getBitmap();
        assertEquals(40, shown.getWidth());
        // Authority PACKAGE plus .fileprovider, the external path name, then the path under the
        // external storage root: LightLeak/lightleak_9.png.
        String content = "content://" + PACKAGE + ".fileprovider/external/LightLeak/lightleak_9.png";

        preview.findViewById(R.id.btnSetAs).performClick();
        Intent chooser = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Set as:", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent setAs = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
        assertEquals(content, setAs.getDataString());
        // SDK_INT is set to N to reach the branch the button takes on that version. The finally
        // block puts the real value back so later tests are not affected, and both branches must
        // give the same content URI.
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.N);
        try {
            preview.findViewById(R.id.btnSetAs).performClick();
            Intent setAsOnN = shadowOf(preview).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(content, setAsOnN.getDataString());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }

        // Each share button targets one fixed app package and puts the same content URI into
        // EXTRA_STREAM, so the receiving app reads the file through the provider.
        preview.findViewById(R.id.btnFacebook).performClick();
        Intent facebook = shadowOf(preview).getNextStartedActivity();
        assertEquals("com.facebook.katana", facebook.getPackage());
        assertEquals(Uri.parse(content), facebook.getParcelableExtra(Intent.EXTRA_STREAM));

        preview.findViewById(R.id.btnInstagram).performClick();
        Intent instagram = shadowOf(preview).getNextStartedActivity();
        assertEquals("com.instagram.android", instagram.getPackage());
        assertEquals(Uri.parse(content), instagram.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
