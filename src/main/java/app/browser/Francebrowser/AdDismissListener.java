/*
 * StartApp display listener that moves the screen on to openEditor when the ad is hidden or could
 * not be displayed.
 */
package app.browser.Francebrowser;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

class AdDismissListener implements AdDisplayListener
{
    final StartScreen screen;

    AdDismissListener(StartScreen screen)
    {
        this.screen = screen;
    }

    /**
     * Clicks and displays need no action; only the two outcomes below move on.
     */
    @Override
    public void adClicked(Ad arg0)
    {
    }

    @Override
    public void adDisplayed(Ad arg0)
    {
    }

    @Override
    public void adHidden(Ad arg0)
    {
        screen.openEditor();

    }

    @Override
    public void adNotDisplayed(Ad arg0)
    {
        screen.openEditor();

    }
}
