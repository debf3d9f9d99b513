/*
 * Handles the rotate button on StartScreen's crop step. It rotates cropView and restyles the three
 * crop-mode buttons so that only the rotate one looks selected.
 */
package app.browser.Francebrowser;

import android.graphics.Color;
import android.view.View;

class RotateClickListener implements View.OnClickListener {
	final StartScreen screen;
	RotateClickListener( StartScreen screenParam ){
		screen = screenParam;
	}
	/**
	 * Turns the photo in the crop view by 90 degrees and highlights buttonSquareRotate with the
	 * same 17sp/15sp styling as the other crop buttons.
	 */
	public void onClick(View v) {
		screen.cropView.rotateImage(90);
		// Both other buttons are reset on every tap, because either of them may have been the
		// selected one before.
		screen.freeSizeButton.setTextColor(Color.parseColor("#212121"));
		screen.buttonSquare.setTextColor(Color.parseColor("#212121"));
		screen.buttonSquareRotate.setTextColor(Color.parseColor("#257397"));
		screen.freeSizeButton.setTextSize(15);
		screen.buttonSquare.setTextSize(15);
		screen.buttonSquareRotate.setTextSize(17);
	}
}
