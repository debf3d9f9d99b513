/*
 * Runs the same finish sequence as the closed-ad path when the interstitial fails to load, so the
 * image is still saved and the user is returned to StartScreen.
 */
package app.browser.Francebrowser;

import android.content.Intent;
import android.widget.Toast;

class AdFailedFinishRunnable implements Runnable{
	final AdStateListener listener;

	AdFailedFinishRunnable( AdStateListener listenerParam ){
		listener = listenerParam;
	}

	@Override
	public void run(){

		listener.owner.activity.saveLightLeakImage(listener.owner.activity.captureUserImage());
		Toast.makeText(listener.owner.activity.activitycontext,"image saved successfully !",Toast.LENGTH_SHORT).show();
		Intent backIntent = new Intent(listener.owner.activity,StartScreen.class);
		SharedImageState.lastUri = listener.owner.activity.saveduri;
		listener.owner.activity.startActivity(backIntent);
		// Dismissed only after StartScreen is launched; SaveWithAdClickListener shows this dialog
		// before it requests the ad.
		listener.owner.activity.progressDialog.dismiss();
		listener.owner.activity.finish();
	}
}
