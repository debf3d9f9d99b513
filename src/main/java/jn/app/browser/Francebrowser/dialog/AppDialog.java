/*
 * Wraps an AlertDialog that is built once, in the constructor, from a Builder's settings. The
 * custom layout is inflated, optionally placed in a ScrollView, and both buttons forward to the
 * builder's callback with this AppDialog. Colours are applied in show, once the AlertDialog is on
 * screen. DialogException is an unchecked exception type kept alongside for the dialog helpers.
 */
package jn.app.browser.Francebrowser.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

/**
 * A dialog around a custom view, with a positive and a negative button in colours of their own.
 * The buttons report to the builder's ButtonCallback.
 */
public class AppDialog {
    private final Builder builder;
    private final View customView;
    private final AlertDialog dialog;

    AppDialog(Builder builder) {
        this.builder = builder;
        // Inflated with no parent, so the layout root's own params are ignored. getCustomView
        // returns this view even when it is wrapped.
        customView = LayoutInflater.from(builder.context).inflate(builder.customViewRes, null);
        View content = customView;
        // A ScrollView takes a single child, the custom view, so long content scrolls inside the
        // dialog instead of being cut off.
        if (builder.wrapInScrollView) {
            content = new ScrollView(builder.context);
            ((ScrollView) content).addView(customView);
        }
        dialog = new AlertDialog.Builder(builder.context)
                .setView(content)
                .setPositiveButton(builder.positiveText, (d, which) -> builder.callback.onPositive(this))
                .setNegativeButton(builder.negativeText, (d, which) -> builder.callback.onNegative(this))
                .create();
    }

    public View getCustomView() {
        return customView;
    }

    public void show() {
        // The buttons exist only once the dialog is shown, so getButton would give null before
        // this line.
        dialog.show();
        Context context = builder.context;
        // The colour fields default to 0, which names no resource, so the positive and negative
        // colours, and the title colour when a title view exists, must be set before show.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(context, builder.positiveColorRes));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(context, builder.negativeColorRes));
        TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        // A null title view is skipped and left uncoloured.
        if (title != null) {
            title.setTextColor(ContextCompat.getColor(context, builder.titleColorRes));
        }
    }

    public void cancel() {
        dialog.cancel();
    }

    /**
     * Each setter returns the builder for chaining. Values that are never set keep their zero
     * defaults.
     */
    public static class Builder {
        final Context context;
        int customViewRes;
        boolean wrapInScrollView;
        int positiveText;
        int negativeText;
        int positiveColorRes;
        int negativeColorRes;
        int titleColorRes;
        ButtonCallback callback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder customView(int layoutRes, boolean wrapInScrollView) {
            this.customViewRes = layoutRes;
            this.wrapInScrollView = wrapInScrollView;
            return this;
        }

        public Builder positiveText(int textRes) {
            this.positiveText = textRes;
            return this;
        }

        public Builder negativeText(int textRes) {
            this.negativeText = textRes;
            return this;
        }

        public Builder positiveColorRes(int colorRes) {
            this.positiveColorRes = colorRes;
            return this;
        }

        public Builder negativeColorRes(int colorRes) {
            this.negativeColorRes = colorRes;
            return this;
        }

        public Builder titleColorRes(int colorRes) {
            this.titleColorRes = colorRes;
            return this;
        }

        public Builder callback(ButtonCallback callback) {
            this.callback = callback;
            return this;
        }

        public AppDialog build() {
            return new AppDialog(this);
        }
    }

    /**
     * Told which button was tapped; both do nothing unless overridden.
     */
    public abstract static class ButtonCallback {
        public void onPositive(AppDialog dialog) {
        }

        public void onNegative(AppDialog dialog) {
        }
    }

    public static class DialogException extends RuntimeException {
        public DialogException(String message) {
            super(message);
        }
    }
}
