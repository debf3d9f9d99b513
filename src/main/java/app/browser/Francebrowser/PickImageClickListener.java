/*
 * Marks that an image is being selected and calls clearMemory before opening the gallery.
 */
package app.browser.Francebrowser;

import android.view.View;

class PickImageClickListener implements View.OnClickListener{
	final StartScreen screen;
	PickImageClickListener( StartScreen screenParam ){
		screen = screenParam;
	}
	public void onClick(View v) {
		screen.selected=true;
		screen.clearMemory();
		screen.openGallery(v);
	}
}
