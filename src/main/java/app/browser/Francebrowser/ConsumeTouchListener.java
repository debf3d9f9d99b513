/*
 * Returning true consumes every touch, so the view's own touch handling never runs.
 */
package app.browser.Francebrowser;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener implements View.OnTouchListener{
	final StartScreen screen;
	ConsumeTouchListener( StartScreen screenParam ){
		screen = screenParam;
	}
	public boolean onTouch(View v, MotionEvent event)  
	{  
		return true;
	} 
	
}
