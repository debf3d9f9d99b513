/*
 * Opens MyImagesActivity over StartScreen without finishing it, so going back returns to
 * StartScreen.
 */
package app.browser.Francebrowser;

import android.content.Intent;
import android.view.View;

class OpenImagesClickListener implements View.OnClickListener{
	final StartScreen screen;
	OpenImagesClickListener( StartScreen screenParam ){
		screen = screenParam;
	}
	public void onClick(View v)
	{		 
		screen.startActivity(new Intent(screen, MyImagesActivity.class));
	}
}
