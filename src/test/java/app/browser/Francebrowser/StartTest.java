/*
 * Checks that the application is an AppController and that a set-up StartScreen shows its start
 * button while its crop layout stays INVISIBLE, which means laid out but hidden.
 */
package app.browser.Francebrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import jn.app.browser.Francebrowser.Ads.adsconfig.AppController;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTestBase {

    @Test
    public void appStartsOnTheStartScreen() {
        assertTrue(app() instanceof AppController);
        StartScreen screen = Robolectric.buildActivity(StartScreen.class).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.startButton).getVisibility());
        assertEquals(View.INVISIBLE, screen.cropLayout.getVisibility());
    }
}
