/*
 * Works the same staged save button as SaveImageClickListener, but the final stage shows the
 * progress dialog, clears Temp_LightLeak and requests an interstitial whose AdStateListener
 * finishes the save. Each block catches only OutOfMemoryError, so any other exception leaves
 * onClick. If no panel and no featurebuttons are visible, a click does nothing.
 */
package app.browser.Francebrowser;

import android.app.ProgressDialog;
import android.os.Environment;
import android.view.View;

import java.io.File;

import jn.app.browser.Francebrowser.Ads.adsconfig.AdsManager;

class SaveWithAdClickListener implements View.OnClickListener{
	final BaseActivity activity;
	SaveWithAdClickListener( BaseActivity activityParam ){
		activity = activityParam;
	}
	public void onClick(View v)
	{
		int scrollViewVisibility = activity.texturescrollview.getVisibility();
		// The texture panel is checked first, so it wins if both panels are visible.
		if(scrollViewVisibility == View.VISIBLE){
			try{
				// The capture runs before hiding, so an OutOfMemoryError here leaves the panel up
				// and featurebuttons hidden.
				activity.userimageview.setImageBitmap(activity.captureParentLayout());
				activity.textureimageview.setVisibility(View.INVISIBLE);		
				activity.texturescrollview.setVisibility(View.INVISIBLE);
				activity.textureseekbar.setVisibility(View.INVISIBLE);
				activity.featurebuttons.setVisibility(View.VISIBLE);
				
				
			}catch(OutOfMemoryError e){e.printStackTrace();}
		}
		else if(activity.bookeyscrollview.getVisibility() == View.VISIBLE){

			try{
				activity.userimageview.setImageBitmap(activity.captureParentLayout());
				activity.textureimageview.setVisibility(View.INVISIBLE);		
				activity.bookeyscrollview.setVisibility(View.INVISIBLE);
				activity.textureseekbar.setVisibility(View.INVISIBLE);
				activity.featurebuttons.setVisibility(View.VISIBLE);
			}catch(OutOfMemoryError e){e.printStackTrace();}}
		
		else if(activity.featurebuttons.getVisibility() == View.VISIBLE){
			
		
			try{					
				// Shown before the ad request and left open; AdClosedFinishRunnable or
				// AdFailedFinishRunnable dismisses it.
				activity.progressDialog = ProgressDialog.show(activity, "Please Wait", "Image is saving");
				File tempDir= new File(Environment.getExternalStorageDirectory()+"/"+"Temp_LightLeak");
				// Clear the temporary folder; a failure here still lets the save go on
				if (tempDir.isDirectory())
				{
					try{
						String[] children = tempDir.list();
						for (int i = 0; i < children.length; i++)
						{
							try{
								new File(tempDir, children[i]).delete();
							}catch(OutOfMemoryError e){e.printStackTrace();}
						}
						tempDir.delete();
					}catch(OutOfMemoryError e){e.printStackTrace();}
					
				}

				// The image is saved once the interstitial is closed or fails to load
				try{
					// Passing this lets the listener reach the activity through its owner field.
					AdsManager.showAdMobInterstitial(new AdStateListener(this));
				}catch(OutOfMemoryError e){e.printStackTrace();}
			}catch(OutOfMemoryError e){e.printStackTrace();}
		}

	}
}
