/*
 * Launches StartScreen under Robolectric and prints what it shows. settle() runs before and after
 * the activity is built, so that replies arriving from other threads reach the main looper.
 * print() then walks the visible view tree of the screen, and of any AlertDialog that is showing,
 * depth-first.
 */
package app.browser.Francebrowser;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/**
 * Not a test: starts the app under Robolectric, its host, as a user's tap on its icon would, and
 * prints what the start screen shows. See the README for the command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppLauncher {

    @Test
    public void launch() throws InterruptedException {
        ShadowChoreographer.setPaused(true);
        settle(); // the version check that AppController started
        StartScreen screen = Robolectric.buildActivity(StartScreen.class).setup().get();
        settle(); // the home ad config that onStart asked for
        System.out.println("=== " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView(), "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // getLatestDialog can return a dialog that is already dismissed or of another type, so
        // only a showing AlertDialog is printed.
        if (dialog instanceof AlertDialog && dialog.isShowing()) {
            System.out.println("=== dialog");
            print(dialog.getWindow().getDecorView(), "");
        }
    }

    private static void settle() throws InterruptedException {
        // Twenty rounds of 100 ms give background work about two seconds. Each idle() runs the
        // main-looper tasks that are due by then, so a reply that lands late is still handled.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        try {
            // getResourceEntryName throws for an id set in code that has no resource entry. The
            // catch then leaves id empty.
            id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException ignored) {
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        String description = view.getContentDescription() != null ? " (" + view.getContentDescription() + ")" : "";
        // A container with no id, text or description prints nothing, but its children are still
        // walked, one level deeper.
        if (!id.isEmpty() || !text.isEmpty() || !description.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + id + text + description);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
