/*
 * Robolectric tests of the server-driven jobs. They cover the update offer from the version list,
 * loading the home ad config online, offline and on failure together with its cached file, the
 * test server's routing, and the push notification handler. Each test sets the server's answer
 * with serve, restarts the application or builds StartScreen, and waits for the background result
 * before asserting.
 */
package app.browser.Francebrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.onesignal.OSNotification;
import com.onesignal.OneSignal;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import jn.app.browser.Francebrowser.Ads.adsconfig.AdsManager;
import jn.app.browser.Francebrowser.ads.AdCache;
import jn.app.browser.Francebrowser.ads.HomeAdFile;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class AdServerJobsTest extends AppTestBase {

    @Test
    public void newerVersionIsOfferedOnceAndUpdateOpensTheStorePage() throws IOException {
        // The first entry, 5.2, is the one the dialog names; the second entry does not reach the
        // title.
        serve("Version", "{\"versions\":[{\"version\":5.2},{\"version\":4.0}]}");
        // Rerunning the application's onCreate starts the version check, whose result comes later,
        // so waitFor polls for the flag.
        app().onCreate();
        waitFor(() -> AdsManager.updateAvailable);
        ActivityController<StartScreen> controller = Robolectric.buildActivity(StartScreen.class).setup();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("New Version 5.2 Available", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());

        // The positive button leads to the market Uri for this app's own package.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        frame();
        assertEquals("market://details?id=" + PACKAGE, shadowOf(controller.get()).getNextStartedActivity().getDataString());

        // Pausing and resuming must not raise the offer again: the latest dialog is still this
        // one, now closed.
        controller.pause().resume();
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void noThanksClosesTheOffer() throws IOException {
        serve("Version", "{\"versions\":[{\"version\":6}]}");
        app().onCreate();
        waitFor(() -> AdsManager.updateAvailable);
        StartScreen screen = Robolectric.buildActivity(StartScreen.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button only closes the dialog; no activity is started.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        frame();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void versionFourOrABadBodyOffersNothing() throws IOException {
        // Version 4 is not offered and an HTML body cannot be parsed. Both must leave
        // updateAvailable false once the server work settles.
        for (String body : new String[]{"{\"versions\":[{\"version\":4}]}", "<html>busy</html>"}) {
            serve("Version", body);
            app().onCreate();
            settle();
            assertFalse(body, AdsManager.updateAvailable);
        }
        // With no update found, StartScreen opens no dialog at all.
        Robolectric.buildActivity(StartScreen.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void onlineTheHomeConfigFillsTheCacheAndItsFile() throws IOException {
        serve("Home", HOME);
        StartScreen screen = Robolectric.buildActivity(StartScreen.class).setup().get();
        // AdCache is filled once the home call returns. HOME holds two ads and three promos, and
        // its exact text is written to the home file.
        waitFor(() -> AdCache.adItems != null);
        assertEquals(2, AdCache.adItems.size());
        assertEquals("Sky Camera", AdCache.adItems.get(0).getAppName());
        assertEquals(3, AdCache.adService.getPromoAds().size());
        assertEquals(HOME, new String(Files.readAllBytes(HomeAdFile.getHomeAdFile(screen).toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void offlineTheCachedConfigIsRead() {
        // With the file seeded and the network off, the config comes from the file with no wait,
        // and the ad banner layout stays GONE.
        HomeAdFile.writeString(HomeAdFile.getHomeAdFile(app()), HOME);
        offline();
        StartScreen screen = Robolectric.buildActivity(StartScreen.class).setup().get();
        assertEquals(2, AdCache.adItems.size());
        assertEquals(View.GONE, screen.adViewLayout.getVisibility());
    }

    @Test
    public void aFailedUnparsableOrErrorAnswerFallsBackToTheCache() throws IOException {
        HomeAdFile.writeString(HomeAdFile.getHomeAdFile(app()), HOME);
        // no server: the default address on this machine refuses
        Robolectric.buildActivity(StartScreen.class).setup();
        waitFor(() -> AdCache.adItems != null);
        assertEquals(2, AdCache.adItems.size());

        // Clearing the cache fields makes the next StartScreen load the config afresh.
        AdCache.adService = null;
        AdCache.adItems = null;
        serve("Home", "{\"adItems\": [ not json");
        StartScreen screen = Robolectric.buildActivity(StartScreen.class).setup().get();
        waitFor(() -> AdCache.adItems != null);
        assertNotNull(AdCache.adItems);
        // The unparsable answer does not overwrite the file, which still holds HOME, and the items
        // come from that file.
        assertEquals(HOME, new String(Files.readAllBytes(HomeAdFile.getHomeAdFile(screen).toPath()), StandardCharsets.UTF_8));

        // the server answers 404: no Home.json for the app
        AdCache.adService = null;
        AdCache.adItems = null;
        Files.delete(data.resolve(PACKAGE).resolve("Home.json"));
        Robolectric.buildActivity(StartScreen.class).setup();
        waitFor(() -> AdCache.adItems != null);
        assertNotNull(AdCache.adItems);
        assertEquals(2, AdCache.adItems.size());
    }

    @Test
    public void theAdServerAnswersPerPackageAnd404ForOthers() throws IOException {
        serve("Home", HOME);
        String base = System.getProperty("adserver.url") + "api/public/";
        // The route is api/public/ followed by the package and then the served name. Only that
        // pair answers 200, with the body.
        HttpURLConnection known = (HttpURLConnection) new URL(base + PACKAGE + "/Home").openConnection();
        assertEquals(200, known.getResponseCode());
        assertEquals(HOME, new String(known.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        assertEquals(404, ((HttpURLConnection) new URL(base + "com.other.app/Home").openConnection()).getResponseCode());
        // A name that was not served, such as Version here, gives 404 even for the right package.
        assertEquals(404, ((HttpURLConnection) new URL(base + PACKAGE + "/Version").openConnection()).getResponseCode());
    }

    @Test
    public void aReceivedNotificationIsHandledByTheAppsHandler() {
        // AppController started the push client with its handlers; the received one clears the shown notifications
        OneSignal.notify(new OSNotification());
        assertTrue(OneSignal.shown.isEmpty());
    }
}
