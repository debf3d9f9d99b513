package app.browser.Francebrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import jn.app.browser.Francebrowser.Ads.adsconfig.AppController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void pauseFrames() {
        // the banners pulse forever: frames run only as the test's clock moves
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void appStartsOnTheStartScreen() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppController);
        StartScreen screen = Robolectric.buildActivity(StartScreen.class).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.startButton).getVisibility());
        assertEquals(View.INVISIBLE, screen.cropLayout.getVisibility());
    }
}
