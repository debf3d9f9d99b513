/*
 * Runs once saving is finished on the owner's activity. It captures and saves the image and shows
 * a toast. It then copies the activity's saveduri into SharedImageState.lastUri before starting
 * StartScreen, so the value is set when that screen opens, and dismisses the progress dialog last.
 */
package app.browser.Francebrowser;

import android.content.Intent;
import android.widget.Toast;

class SaveDoneRunnable implements Runnable
{
    final SaveImageClickListener owner;

    SaveDoneRunnable(SaveImageClickListener ownerRef)
    {
        this.owner = ownerRef;
    }

    @Override
    public void run()
    {
        owner.activity.saveLightLeakImage(owner.activity.captureUserImage());

        Toast.makeText(owner.activity.activitycontext, "image saved successfully !", Toast.LENGTH_SHORT).show();

        Intent x = new Intent(owner.activity, StartScreen.class);

        SharedImageState.lastUri = owner.activity.saveduri;

        owner.activity.startActivity(x);

        owner.activity.progressDialog.dismiss();
    }
}
