/*
 * Shared Robolectric setup for the app's tests. Before each test it pauses choreographer frames,
 * diverts AsyncTask work into the background list, grants storage permissions, resets the static
 * ad state in AdCache, AdsManager and UpdateState, and makes a fresh temporary data folder. serve
 * writes JSON files for the package into that folder and, on its first call, starts AdServer and
 * points the adserver.url property at it; stopServer stops the server and restores the property.
 * Frames and background work run only on request, so tests move time themselves through frame,
 * advance, waitFor and settle, each of which idles the main looper for a set span.
 */
package app.browser.Francebrowser;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;

import adserver.AdServer;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import jn.app.browser.Francebrowser.Ads.adsconfig.AdsManager;
import jn.app.browser.Francebrowser.Ads.rest.model.UpdateState;
import jn.app.browser.Francebrowser.ads.AdCache;
import jn.app.browser.Francebrowser.ads.HomeAdFile;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * What the app's tests share: a fresh process state, the ad server stand-in on this machine, the
 * network switch, photos on external storage and a clock that moves only when a test moves it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Used as the folder name under data that serve writes into, and as the start of the file
     * provider authority the preview tests expect.
     */
    static final String PACKAGE = "app.browser.Francebrowser";
    /**
     * Holds two adItems and three promoAds. The image-ad tests in MyImagesTest and PhotoFlowTest
     * expect a tap to open the market page of the second promo link, com.example.p2, so reordering
     * or removing promoAds changes what they assert.
     */
    static final String HOME = "{\"adItems\":["
            + "{\"appName\":\"Sky Camera\",\"appIcon\":\"i/sky.png\",\"appBanner\":\"b/sky.png\",\"description\":\"Shoot the sky. Share the light.\",\"rating\":\"4.5\",\"installs\":\"1,000+\",\"appLink\":\"com.example.sky\"},"
            + "{\"appName\":\"Night Notes\",\"appIcon\":\"i/n.png\",\"appBanner\":\"b/n.png\",\"description\":\"Notes that glow\",\"rating\":\"4.1\",\"installs\":\"500+\",\"appLink\":\"com.example.notes\"}],"
            + "\"promoAds\":[{\"image\":\"p/1.png\",\"appLink\":\"com.example.p1\"},{\"image\":\"p/2.png\",\"appLink\":\"com.example.p2\"},{\"image\":\"p/3.png\",\"appLink\":\"com.example.p3\"}]}";

    /** Work the app hands to background threads (AsyncTask), run only when a test runs it. */
    final List<Runnable> background = new ArrayList<>();
    /**
     * Stays null until the first serve call, which is how stopServer knows whether there is
     * anything to stop.
     */
    private HttpServer server;
    /**
     * Read when the test instance is built, before any serve call in that test changes the
     * property, so stopServer can put back the value the run started with.
     */
    private final String defaultUrl = System.getProperty("adserver.url");
    Path data;

    @Before
    public void freshProcessState() throws IOException {
        // the banners pulse forever: frames run only as the test's clock moves
        ShadowChoreographer.setPaused(true);
        // Each AsyncTask's work is appended here instead of running, and a test runs it by hand,
        // as background.get(0).run() does in PhotoFlowTest.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        // the user has allowed storage, so no permission screen stands in front
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // These statics outlive a single test, so each is set back to its starting value; the ad
        // rotation tests in PhotoFlowTest count on interstitialCount and the style starting from
        // these values.
        AdCache.adService = null;
        AdCache.adItems = null;
        AdsManager.fullScreenAdStyle = 1;
        AdsManager.interstitialCount = 0;
        AdsManager.bannerCount = 0;
        AdsManager.currentAdIndex = 0;
        AdsManager.adCounter = 0;
        AdsManager.adLimit = 0;
        AdsManager.updateAvailable = false;
        UpdateState.shown = false;
        // A new folder for every test, so JSON files served by one test are not seen by the next.
        data = Files.createTempDirectory("adserver");
    }

    @After
    public void stopServer() {
        // the last frame runs, so no layout pass is left waiting on a looper that is reset
        frame();
        if (server != null) {
            // A delay of 0 stops the server without waiting for exchanges still in progress.
            server.stop(0);
        }
        System.setProperty("adserver.url", defaultUrl);
    }

    Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the ad server stand-in on this machine, serving FILE (Home or Version) for the app. */
    void serve(String file, String body) throws IOException {
        Files.createDirectories(data.resolve(PACKAGE));
        Files.write(data.resolve(PACKAGE).resolve(file + ".json"), body.getBytes(StandardCharsets.UTF_8));
        if (server == null) {
            server = AdServer.start(data, 0);
            System.setProperty("adserver.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        }
    }

    /** The start screen with the home config read from its cache file, as the app reads it. */
    StartScreen startWithAds(String home) {
        // The cache file has to exist before the activity is built, so that loadCachedConfig fills
        // AdCache from it once setup has finished.
        HomeAdFile.writeString(HomeAdFile.getHomeAdFile(app()), home);
        StartScreen screen = Robolectric.buildActivity(StartScreen.class).setup().get();
        screen.loadCachedConfig();
        return screen;
    }

    static void offline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, any app code that checks the active network sees the device
        // as offline.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    /** Runs the main thread, a frame at a time, until the condition holds (or 5 s pass). */
    static void waitFor(BooleanSupplier condition) {
        runFor(5000, condition);
    }

    /** Runs the main thread for a while of real time, for answers that should change nothing. */
    static void settle() {
        runFor(800, () -> false);
    }

    /**
     * Each round runs one frame and then sleeps 20 ms of real time, so work on other threads, such
     * as the HTTP server, can answer. Over 800 ms that is at most about 40 rounds.
     */
    private static void runFor(long millis, BooleanSupplier done) {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            frame();
            sleep(20);
        }
        // A last frame always runs, even when the deadline passed without the condition holding;
        // waitFor does not fail by itself, so the caller must assert the condition.
        frame();
    }

    /** One frame: the layout pass runs, and the messages that waited for it. */
    static void frame() {
        // 17 ms is about one frame at 60 Hz.
        advance(17);
    }

    static void advance(long millis) {
        // Moves the looper's clock forward and runs every message due by then, which includes the
        // paused choreographer's frame callbacks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Sets the interrupt flag again so it stays visible to the caller after the exception
            // is caught.
            Thread.currentThread().interrupt();
        }
    }

    /** A photo of the given size in a folder on external storage. */
    static File photo(String folder, String name, int width, int height) throws IOException {
        // The result of mkdirs is not checked; if the folder cannot be made, the FileOutputStream
        // below throws.
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        dir.mkdirs();
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // A solid blue picture, which has a red channel of 0. PhotoFlowTest relies on this to tell
        // when a texture has been baked in.
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect; the file decodes back to
            // exactly width by height.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
