/*
 * Turns both interstitial outcomes, closed or failed to load, into the same finish step, posted
 * 1000 ms later on the calling thread's looper.
 */
package app.browser.Francebrowser;

import android.os.Handler;

import com.google.android.gms.ads.AdListener;

class AdStateListener extends AdListener{
	final SaveWithAdClickListener owner;
	AdStateListener( SaveWithAdClickListener ownerParam ){
		super();
		owner = ownerParam;
	}
	@Override
	public void onAdClosed()
	{
		new Handler().postDelayed(new AdClosedFinishRunnable(this), 1000);
	}
	@Override
	public void onAdFailedToLoad(int errorCode){
		
		new Handler().postDelayed(new AdFailedFinishRunnable(this), 1000);
	}
}
