/*
 * Google ad listener that moves the screen on to openEditor whether the ad is closed or fails to
 * load.
 */
package app.browser.Francebrowser;

import com.google.android.gms.ads.AdListener;

class AdCloseListener extends AdListener
{
    final StartScreen screen;

    AdCloseListener(StartScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public void onAdClosed()
    {
        screen.openEditor();
    }

    @Override
    public void onAdFailedToLoad(int errCode)
    {
        screen.openEditor();
    }
}
