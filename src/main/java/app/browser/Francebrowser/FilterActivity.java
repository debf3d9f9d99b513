/*
 * Second editing screen. The Done button and its surrounding layout share one listener, which
 * checks connectivity when tapped and picks the save-with-ad or the plain save listener. The
 * interstitial is shown on creation, and the exit dialog's YES and NO buttons go to their own
 * dialog listeners.
 */
package app.browser.Francebrowser;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import jn.app.browser.Francebrowser.utils.network.NetworkUtils;

/**
 * The editor's second stage, opened by Done with the photo saved so far. Done saves the result,
 * after the interstitial when online; leaving asks first and clears the temporary folder.
 */
public class FilterActivity extends BaseActivity {
    private final SaveWithAdClickListener saveWithAd = new SaveWithAdClickListener(this);
    private final SaveImageClickListener save = new SaveImageClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check runs on every tap, not once at creation, so gaining or losing a network
        // between taps switches the save path.
        View.OnClickListener done = v -> (NetworkUtils.isNetworkAvailable() ? saveWithAd : save).onClick(v);
        donebutton.setOnClickListener(done);
        donelayout.setOnClickListener(done);
        showInterstitialAd();
    }

    @Override
    public void showExitDialog() {
        new AlertDialog.Builder(this)
                .setTitle("Do you want to exit")
                .setIcon(R.drawable.cancel)
                .setMessage("You will loose the current Process.\nClick Yes to go back else click No")
                .setPositiveButton("YES", new ClearTempDialogListener(this))
                .setNegativeButton("NO", new NoOpDialogListener(this))
                .show();
    }
}
