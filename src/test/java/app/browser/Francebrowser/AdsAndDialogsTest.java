/*
 * Robolectric tests of the house ad surfaces and dialog helpers. They cover promo rotation on
 * StartScreen, the three full-screen ad activities, the exit dialog in its unrated and rated
 * forms, the rate and share buttons, and the PrefsUtils, ThemeUtils and ScrollUtils helpers. Most
 * tests start StartScreen with the HOME config, act on views, and read the Uri of the next started
 * activity to see where a tap led.
 */
package app.browser.Francebrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import java.io.IOException;

import jn.app.browser.Francebrowser.Ads.activity.FullScreenAdBasic;
import jn.app.browser.Francebrowser.Ads.activity.FullScreenAdGradient;
import jn.app.browser.Francebrowser.Ads.activity.FullScreenAdRoundRect;
import jn.app.browser.Francebrowser.Ads.adsconfig.AdsManager;
import jn.app.browser.Francebrowser.ads.AdCache;
import jn.app.browser.Francebrowser.dialog.AppDialog;
import jn.app.browser.Francebrowser.dialog.PrefsUtils;
import jn.app.browser.Francebrowser.dialog.ScrollUtils;
import jn.app.browser.Francebrowser.dialog.ThemeUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AdsAndDialogsTest extends AppTestBase {

    /**
     * Takes and consumes the next started activity's data, so each call sees the following start.
     * It fails with a NullPointerException when nothing was started.
     */
    private static String opened(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    /**
     * Starts the ad activity with resultCode 100, the value that the close and click checks then
     * expect back as the activity's result.
     */
    private <T extends Activity> T fullScreenAd(Class<T> type) {
        return Robolectric.buildActivity(type, new Intent(app(), type).putExtra("resultCode", 100)).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void promosRotateOnTheStartScreenAndOpenTheirApps() throws IOException {
        serve("Home", HOME);
        ActivityController<StartScreen> controller = Robolectric.buildActivity(StartScreen.class).setup();
        StartScreen screen = controller.get();
        // The pause and resume come before the banner checks, so those checks see StartScreen
        // after it has resumed with the promos already loaded.
        waitFor(() -> AdCache.adService != null);
        controller.pause().resume();
        assertEquals(View.VISIBLE, screen.adViewLayout.getVisibility());
        assertEquals(1, AdsManager.adLimit);
        screen.findViewById(R.id.imgAd).performClick();
        assertEquals("market://details?id=com.example.p2", opened(screen));

        // Promos advance every 4000 ms. With three promos the index goes 0 to 1, then to 2, then
        // back to 0.
        advance(4000);
        assertEquals(1, screen.promoIndex);
        assertEquals(View.VISIBLE, screen.promoLayout.getVisibility());
        // At index 1 the promo button leads to the same package as the banner tap did.
        screen.promoLayout.performClick();
        assertEquals("market://details?id=com.example.p2", opened(screen));
        advance(4000);
        assertEquals(2, screen.promoIndex);
        advance(4000);
        assertEquals(0, screen.promoIndex);

        // Rotation stops while the screen is paused: 8000 ms would be two steps, yet the index
        // stays 0.
        controller.pause();
        advance(8000);
        assertEquals(0, screen.promoIndex);
    }

    @Test
    public void thePromoButtonWithoutPromosOpensTheDefaultLinkAndOfflineToasts() {
        // With no served config there are no promos, so the button falls back to this app's own
        // store page. Offline, it only shows a toast.
        StartScreen screen = Robolectric.buildActivity(StartScreen.class).setup().get();
        screen.promoLayout.performClick();
        assertEquals("market://details?id=" + PACKAGE, opened(screen));
        offline();
        screen.promoLayout.performClick();
        assertEquals(screen.getString(R.string.no_internet_message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void houseFullScreenAdsShowTheNextAdCloseWithTheirCodeAndOpenTheStore() {
        // Each full-screen ad shows the next item in turn from the two HOME ads, whichever
        // activity shows it: Sky Camera, then Night Notes, then Sky Camera again.
        startWithAds(HOME);
        FullScreenAdBasic basic = fullScreenAd(FullScreenAdBasic.class);
        assertEquals("Sky Camera", text(basic, R.id.txtAppName));
        assertEquals("4.5", text(basic, R.id.txtRating));
        assertEquals("1,000+", text(basic, R.id.txtInstalls));
        // The description Shoot the sky. Share the light. is split at its dots into these two
        // lines, and the second keeps its leading space.
        assertEquals("Shoot the sky", text(basic, R.id.txtDescription1));
        assertEquals(" Share the light", text(basic, R.id.txtDescription2));
        // Close returns the resultCode passed in, 100, and finishes.
        basic.findViewById(R.id.btnClose).performClick();
        assertEquals(100, shadowOf(basic).getResultCode());
        assertTrue(basic.isFinishing());

        FullScreenAdGradient gradient = fullScreenAd(FullScreenAdGradient.class);
        assertEquals("Night Notes", text(gradient, R.id.txtAppName));
        // Tapping the gradient ad anywhere opens that item's package in the store and also closes
        // with 100.
        gradient.findViewById(R.id.rootView).performClick();
        assertEquals("market://details?id=com.example.notes", opened(gradient));
        assertEquals(100, shadowOf(gradient).getResultCode());
        assertTrue(gradient.isFinishing());

        FullScreenAdRoundRect roundRect = fullScreenAd(FullScreenAdRoundRect.class);
        assertEquals("Sky Camera", text(roundRect, R.id.txtAppName));
        roundRect.findViewById(R.id.btnClose).performClick();
        assertEquals(100, shadowOf(roundRect).getResultCode());
    }

    @Test
    public void theBasicAdSplitsItsDescriptionAtTheDot() {
        // Item A has no dot and item B starts with one. In both cases the first line is hidden,
        // and B's second line is the text after the dot.
        startWithAds("{\"adItems\":["
                + "{\"appName\":\"A\",\"appIcon\":\"\",\"appBanner\":\"\",\"description\":\"No dot here\",\"appLink\":\"a\"},"
                + "{\"appName\":\"B\",\"appIcon\":\"\",\"appBanner\":\"\",\"description\":\".Leading dot\",\"appLink\":\"b\"}]}");
        FullScreenAdBasic noDot = fullScreenAd(FullScreenAdBasic.class);
        assertEquals(View.GONE, noDot.findViewById(R.id.txtDescription1).getVisibility());
        FullScreenAdBasic leading = fullScreenAd(FullScreenAdBasic.class);
        assertEquals(View.GONE, leading.findViewById(R.id.txtDescription1).getVisibility());
        assertEquals("Leading dot", text(leading, R.id.txtDescription2));
    }

    @Test
    public void theExitDialogAsksForARatingFirstAndAHighOneOpensTheStore() {
        StartScreen screen = startWithAds(HOME);
        // Back with ads loaded and rated_app unset opens the exit dialog in review form: the
        // rating area shows and the pager is hidden.
        screen.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(screen.getString(R.string.dialog_exit), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // The positive button shows the exit string in the colour #D32F2F.
        assertEquals(Color.parseColor("#D32F2F"), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getCurrentTextColor());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.rlReviewApp).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.view_pager).getVisibility());
        assertEquals("Light Leak!", ((TextView) dialog.findViewById(R.id.tvHelpRateAppTip)).getText().toString());

        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(2);
        // Any rating sets rated_app to true. A low one, 2 here, leaves the screen open, while 5
        // opens this app's store page and finishes.
        assertTrue(PrefsUtils.getPrefBoolean(screen, "rated_app", false));
        assertFalse(screen.isFinishing());
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(5);
        assertEquals("market://details?id=" + PACKAGE, opened(screen));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theExitDialogsStoreButtonRatesAndOpensTheStore() {
        StartScreen screen = startWithAds(HOME);
        screen.onBackPressed();
        // The store button also counts as rating the app, and it leaves the app.
        ShadowDialog.getLatestDialog().findViewById(R.id.playstore).performClick();
        assertTrue(PrefsUtils.getPrefBoolean(screen, "rated_app", false));
        assertEquals("market://details?id=" + PACKAGE, opened(screen));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void onceRatedTheExitDialogSuggestsTheNextAppAndExitGoesHome() {
        StartScreen screen = startWithAds(HOME);
        // With rated_app already true, the dialog skips the review and pages through suggested
        // apps instead.
        PrefsUtils.setPrefBoolean(screen, "rated_app", true);
        screen.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.rlReviewApp).getVisibility());
        ViewPager pager = dialog.findViewById(R.id.view_pager);
        // The pager adds its pages after layout, so the test waits for a child. One page is
        // expected from HOME.
        waitFor(() -> pager.getChildCount() > 0);
        assertEquals(1, pager.getAdapter().getCount());
        View page = pager.getChildAt(0);
        assertEquals("Sky Camera", ((TextView) page.findViewById(R.id.tvAppName)).getText().toString());
        assertEquals("Shoot the sky. Share the light.", ((TextView) page.findViewById(R.id.tvDescription)).getText().toString());
        assertEquals("4.5", ((TextView) page.findViewById(R.id.txtRating)).getText().toString());
        assertEquals("1,000+", ((TextView) page.findViewById(R.id.txtInstalls)).getText().toString());
        // Install opens the suggested package and raises AdsManager.adCounter to 1.
        page.findViewById(R.id.btInstall).performClick();
        assertEquals("market://details?id=com.example.sky", opened(screen));
        assertEquals(1, AdsManager.adCounter);

        // Exit starts the home screen intent and finishes, rather than just finishing.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        frame();
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void cancelClosesTheExitDialogAndWithoutAdsBackJustFinishes() {
        StartScreen screen = startWithAds(HOME);
        screen.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Cancel only closes the dialog.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        frame();
        assertFalse(dialog.isShowing());
        assertFalse(screen.isFinishing());

        // With adItems null there is nothing to show, so back finishes at once, with no dialog.
        AdCache.adItems = null;
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void rateAndShareTheApp() {
        StartScreen screen = Robolectric.buildActivity(StartScreen.class).setup().get();
        screen.rateButton.performClick();
        assertEquals("market://details?id=" + PACKAGE, opened(screen));
        // Share wraps ACTION_SEND in a chooser, and the real intent sits in the chooser's
        // EXTRA_INTENT.
        screen.shareButton.performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + PACKAGE, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void prefsAndThemeHelpers() {
        // A null context yields the default given, true and 7 here, rather than failing.
        assertTrue(PrefsUtils.getPrefBoolean(null, "rated_app", true));
        assertEquals(7, PrefsUtils.getPrefInt(null, "count", 7));
        PrefsUtils.setPrefInt(app(), "count", 3);
        assertEquals(3, PrefsUtils.getPrefInt(app(), "count", 0));

        // An alpha of 0.5 gives 128 out of 255, while the colour channels stay as they were.
        assertEquals(Color.argb(128, 0x33, 0x66, 0x99), ThemeUtils.withAlpha(Color.rgb(0x33, 0x66, 0x99), 0.5f));
        StartScreen screen = Robolectric.buildActivity(StartScreen.class).setup().get();
        assertEquals(Color.parseColor("#257397"), ThemeUtils.getThemeColor(screen, androidx.appcompat.R.attr.colorAccent));
        // An attribute that gives no colour yields transparent.
        assertEquals(Color.TRANSPARENT, ThemeUtils.getThemeColor(screen, androidx.recyclerview.R.attr.fastScrollVerticalThumbDrawable));
    }

    @Test
    public void canScrollDownOnlyWhileItemsRemainBelow() {
        Context context = Robolectric.buildActivity(StartScreen.class).setup().get();
        // Thirty rows of 40 px make 1200 px in a 200 px view, so there is more below. Two rows, 80
        // px, all fit.
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(new Rows(30));
        // Measuring and laying out by hand gives the list a real size without attaching it to a
        // window.
        list.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 200, 200);
        assertTrue(ScrollUtils.canScrollDown(list));

        list.setAdapter(new Rows(2));
        list.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 200, 200);
        assertFalse(ScrollUtils.canScrollDown(list));

        // A staggered grid layout manager makes canScrollDown throw AppDialog.DialogException,
        // which the test expects.
        list.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        try {
            ScrollUtils.canScrollDown(list);
            fail();
        } catch (AppDialog.DialogException expected) {
        }
    }

    /** Rows of 40 px. */
    private static class Rows extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * How many rows getItemCount reports.
         */
        private final int count;

        Rows(int count) {
            this.count = count;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View row = new FrameLayout(parent.getContext());
            // The fixed 40 px height turns a row count straight into content height.
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40));
            // ViewHolder is abstract, so an empty anonymous subclass is created.
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }
}
