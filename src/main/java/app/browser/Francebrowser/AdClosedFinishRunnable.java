/*
 * Runs once the interstitial closes: saves the captured image, shows a toast, publishes saveduri
 * as SharedImageState.lastUri, opens StartScreen, then dismisses the progress dialog and finishes
 * the activity.
 */
package app.browser.Francebrowser;

import android.content.Intent;
import android.widget.Toast;

class AdClosedFinishRunnable implements Runnable{
	final AdStateListener listener;
	
	AdClosedFinishRunnable( AdStateListener listenerParam ){
		listener = listenerParam;
	}
	
	@Override
	public void run(){
		
		listener.owner.activity.saveLightLeakImage(listener.owner.activity.captureUserImage());
		Toast.makeText(listener.owner.activity.activitycontext,"image saved successfully !",Toast.LENGTH_SHORT).show();
		Intent backIntent = new Intent(listener.owner.activity,StartScreen.class);
		// Read after the save call, so lastUri gets saveduri as that call left it.
		SharedImageState.lastUri = listener.owner.activity.saveduri;
		listener.owner.activity.startActivity(backIntent);
		listener.owner.activity.progressDialog.dismiss();
		listener.owner.activity.finish();
	}
}
