/*
 * Dialog button listener that does nothing on click and leaves any response to the dialog itself.
 */
package app.browser.Francebrowser;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener{
	final BaseActivity activity;
	NoOpDialogListener( BaseActivity activityParam ){
		activity = activityParam;
	}
	public void onClick(DialogInterface dialog, int id) {}
}
