/*
 * Dialog button that empties and removes the Temp_LightLeak folder on external storage, then
 * finishes the activity whether or not the cleanup succeeds.
 */
package app.browser.Francebrowser;

import android.content.DialogInterface;
import android.os.Environment;

import java.io.File;

class ClearTempDialogListener implements DialogInterface.OnClickListener{
	final BaseActivity activity;
	ClearTempDialogListener( BaseActivity activityParam ){
		activity = activityParam;
	}
	public void onClick(DialogInterface dialog, int id) {
		
		File tempDir= new File(Environment.getExternalStorageDirectory()+"/"+"Temp_LightLeak");
		if (tempDir.isDirectory())
		{
			try{
			// If list() returns null, the loop throws, the outer catch skips the folder delete,
			// and finish still runs.
			String[] children = tempDir.list();
			for (int i = 0; i < children.length; i++)
			{
				try{
				new File(tempDir, children[i]).delete();
				}catch(Exception e){e.printStackTrace();}
			}
			
			
				
				tempDir.delete();
			}catch(Exception e){e.printStackTrace();}
		}
		
		activity.finish();
	}
}
