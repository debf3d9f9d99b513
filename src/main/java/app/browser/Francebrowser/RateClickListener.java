/*
 * Hands the tap to AdClickHandler.openDefaultLink with the StartScreen as context. That opens the
 * store app, or the web page when no store app is present.
 */
package app.browser.Francebrowser;

import android.view.View;

import jn.app.browser.Francebrowser.ads.AdClickHandler;

/**
 * Opens the app's own store page, where the user can rate it.
 */
class RateClickListener implements View.OnClickListener {
    final StartScreen screen;

    RateClickListener(StartScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        AdClickHandler.openDefaultLink(screen);
    }
}
