package app.browser.Francebrowser;

import android.graphics.Color;
import android.view.View;

class AspectRatioOnClickListener implements View.OnClickListener{
	final StartScreen screen;
	AspectRatioOnClickListener( StartScreen screenParam ){
		screen = screenParam;
	}
	/**
	 * Locks the crop frame's aspect ratio and highlights buttonSquare with the same 17sp/15sp
	 * styling as free size.
	 */
	public void onClick(View v) {
		screen.cropView.setFixedAspectRatio(true);
		screen.freeSizeButton.setTextColor(Color.parseColor("#212121"));
		screen.buttonSquare.setTextColor(Color.parseColor("#257397"));
		screen.buttonSquareRotate.setTextColor(Color.parseColor("#212121"));
		screen.freeSizeButton.setTextSize(15);
		screen.buttonSquare.setTextSize(17);
		screen.buttonSquareRotate.setTextSize(15);
	}
}
