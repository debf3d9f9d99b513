/*
 * Sends a plain-text ACTION_SEND carrying the store web address for this app's package name. It is
 * wrapped in a chooser, so the user always picks the target app.
 */
package app.browser.Francebrowser;

import android.content.Intent;
import android.view.View;

/**
 * Shares the app's store link as text, through the system chooser.
 */
class ShareAppClickListener implements View.OnClickListener {
    final StartScreen screen;

    ShareAppClickListener(StartScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + screen.getPackageName());
        screen.startActivity(Intent.createChooser(intent, "Share via"));
    }
}
