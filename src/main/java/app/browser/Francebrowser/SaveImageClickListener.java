/*
 * Checks three branches in a fixed order: texturescrollview, then bookeyscrollview, then
 * featurebuttons. If none of them is visible, the click does nothing. The two panel branches
 * differ only in which scroll view they hide. Every block catches the same six throwables and
 * prints them, so those failures end only that block.
 */
package app.browser.Francebrowser;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.res.Resources;
import android.os.Environment;
import android.os.Handler;
import android.view.View;

import java.io.File;

/**
 * Save button with a staged click. While a picker panel is visible, a click closes it and freezes
 * the composed layout into userimageview. A later click, with featurebuttons showing, starts the
 * save.
 */
class SaveImageClickListener implements View.OnClickListener{
	/**
	 * Activity whose views this listener shows and hides; it also holds progressDialog for the
	 * save stage.
	 */
	final BaseActivity activity;
	SaveImageClickListener( BaseActivity activityParam ){
		activity = activityParam;
	}
	public void onClick(View v)
	{
		int scrollViewVisibility = activity.texturescrollview.getVisibility();
		// If both panels are visible, only the texture panel is closed on this click.
		if(scrollViewVisibility == View.VISIBLE){
			try{
				// The capture comes before any visibility change, so if it throws, nothing is
				// hidden and featurebuttons stays hidden.
				activity.userimageview.setImageBitmap(activity.captureParentLayout());
				activity.textureimageview.setVisibility(View.INVISIBLE);		
				activity.texturescrollview.setVisibility(View.INVISIBLE);
				activity.textureseekbar.setVisibility(View.INVISIBLE);
				activity.featurebuttons.setVisibility(View.VISIBLE);
				
			}catch(OutOfMemoryError e){e.printStackTrace();}catch(ArrayIndexOutOfBoundsException e){e.printStackTrace();}catch(ActivityNotFoundException e){e.printStackTrace();}catch(Resources.NotFoundException e){e.printStackTrace();}catch(NullPointerException e){e.printStackTrace();}catch(StackOverflowError e){e.printStackTrace();}
		}
		else if(activity.bookeyscrollview.getVisibility() == View.VISIBLE){

			try{
				activity.userimageview.setImageBitmap(activity.captureParentLayout());
				activity.textureimageview.setVisibility(View.INVISIBLE);		
				// Hides bookeyscrollview instead of texturescrollview and leaves
				// texturescrollview's state as it was.
				activity.bookeyscrollview.setVisibility(View.INVISIBLE);
				activity.textureseekbar.setVisibility(View.INVISIBLE);
				activity.featurebuttons.setVisibility(View.VISIBLE);
			}catch(OutOfMemoryError e){e.printStackTrace();}catch(ArrayIndexOutOfBoundsException e){e.printStackTrace();}catch(ActivityNotFoundException e){e.printStackTrace();}catch(Resources.NotFoundException e){e.printStackTrace();}catch(NullPointerException e){e.printStackTrace();}catch(StackOverflowError e){e.printStackTrace();}}
		
		else if(activity.featurebuttons.getVisibility() == View.VISIBLE){

			
			
			
			try{					
				// Shown first and not dismissed here; the field keeps it reachable for later code.
				// If show throws, the rest of this stage is skipped.
				activity.progressDialog = ProgressDialog.show(activity, "Please Wait", "Image is saving");
				File tempDir= new File(Environment.getExternalStorageDirectory()+"/"+"Temp_LightLeak");
				// Clear the temporary folder; a failure here still lets the save go on
				if (tempDir.isDirectory())
				{
					try{
						String[] children = tempDir.list();
						// If list() returns null, the enclosing catch takes the
						// NullPointerException, which skips the folder delete but not the posting
						// below.
						for (int i = 0; i < children.length; i++)
						{
							try{
								new File(tempDir, children[i]).delete();
							}catch(OutOfMemoryError e){e.printStackTrace();}catch(ArrayIndexOutOfBoundsException e){e.printStackTrace();}catch(ActivityNotFoundException e){e.printStackTrace();}catch(Resources.NotFoundException e){e.printStackTrace();}catch(NullPointerException e){e.printStackTrace();}catch(StackOverflowError e){e.printStackTrace();}
						}
						try{
							// File.delete returns false rather than throwing when the folder still
							// holds entries, such as subdirectories the loop could not remove.
							tempDir.delete();
						}catch(OutOfMemoryError e){e.printStackTrace();}catch(ArrayIndexOutOfBoundsException e){e.printStackTrace();}catch(ActivityNotFoundException e){e.printStackTrace();}catch(Resources.NotFoundException e){e.printStackTrace();}catch(NullPointerException e){e.printStackTrace();}catch(StackOverflowError e){e.printStackTrace();}
					}catch(OutOfMemoryError e){e.printStackTrace();}catch(ArrayIndexOutOfBoundsException e){e.printStackTrace();}catch(ActivityNotFoundException e){e.printStackTrace();}catch(Resources.NotFoundException e){e.printStackTrace();}catch(NullPointerException e){e.printStackTrace();}catch(StackOverflowError e){e.printStackTrace();}
				}

				try{
					// Posts SaveDoneRunnable, built with this listener, 1000 ms later on the
					// current thread's looper while the progress dialog stays up.
					new Handler().postDelayed(new SaveDoneRunnable(this), 1000);
				}catch(OutOfMemoryError e){e.printStackTrace();}catch(ArrayIndexOutOfBoundsException e){e.printStackTrace();}catch(ActivityNotFoundException e){e.printStackTrace();}catch(Resources.NotFoundException e){e.printStackTrace();}catch(NullPointerException e){e.printStackTrace();}catch(StackOverflowError e){e.printStackTrace();}
			}catch(OutOfMemoryError e){e.printStackTrace();}catch(ArrayIndexOutOfBoundsException e){e.printStackTrace();}catch(ActivityNotFoundException e){e.printStackTrace();}catch(Resources.NotFoundException e){e.printStackTrace();}catch(NullPointerException e){e.printStackTrace();}catch(StackOverflowError e){e.printStackTrace();}
		}

	}
}
