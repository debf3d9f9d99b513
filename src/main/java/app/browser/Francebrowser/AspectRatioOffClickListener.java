/*
 * Unlocks the crop frame's aspect ratio and marks freeSizeButton as chosen in #257397 at 17sp,
 * while buttonSquare and buttonSquareRotate reset to #212121 at 15sp.
 */
package app.browser.Francebrowser;

import android.graphics.Color;
import android.view.View;

class AspectRatioOffClickListener implements View.OnClickListener{
	final StartScreen screen;
	AspectRatioOffClickListener( StartScreen screenParam ){
		screen = screenParam;
	}
	public void onClick(View v) {
		screen.cropView.setFixedAspectRatio(false);
		screen.freeSizeButton.setTextColor(Color.parseColor("#257397"));
		screen.buttonSquare.setTextColor(Color.parseColor("#212121"));
		screen.buttonSquareRotate.setTextColor(Color.parseColor("#212121"));
		// The one-argument setTextSize takes its value in sp.
		screen.freeSizeButton.setTextSize(17);
		screen.buttonSquare.setTextSize(15);
		screen.buttonSquareRotate.setTextSize(15);
	}
}
