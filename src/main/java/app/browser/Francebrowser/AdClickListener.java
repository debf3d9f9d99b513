/*
 * Forwards a click on its view to the start screen's showAd step.
 */
package app.browser.Francebrowser;

import android.view.View;

class AdClickListener implements View.OnClickListener {
    final StartScreen screen;

    AdClickListener(StartScreen screen) {
        this.screen = screen;

    }

    @Override
    public void onClick(View v) {
        screen.showAd();

    }
}
