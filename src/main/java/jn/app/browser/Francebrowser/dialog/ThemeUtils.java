package jn.app.browser.Francebrowser.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

/**
 * Every resolve method recycles its TypedArray in a finally block, so the array is released even
 * when reading the value throws.
 */
public class ThemeUtils {

    /**
     * Simple helper method to apply fraction to ARGB color
     */
    public static int withAlpha(@ColorInt int color, float fraction) {
        // Only alpha is scaled; RGB is kept. For example, alpha 255 × 0.5 = 127.5, which rounds to
        // 128.
        return Color.argb(Math.round(Color.alpha(color) * fraction),
                Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * A wrapper method for resolving colors for simpler code
     */
    public static int getThemeColor(Context context, @AttrRes int attr) {
        // An unset attribute resolves to transparent (0), not to an error.
        return resolveColor(context, attr, Color.TRANSPARENT);
    }

    /**
     * A wrapper method for resolving dimensions for simpler code
     */
    @SuppressWarnings("unused")
    public static int getThemeDimension(Context context, @AttrRes int attr) {
        // An unset attribute returns -1, so callers must treat negative values as "not found".
        return resolveDimensionPixelSize(context, attr, -1);
    }

    /**
     * A wrapper method for resolving drawables for simpler code
     */
    @SuppressWarnings("unused")
    public static Drawable getThemeDrawable(Context context, @AttrRes int attr) {
        // Returns null when the attribute is missing.
        return resolveDrawable(context, attr, null);
    }

    /**
     * Resolves the color used in the specified theme attribute.
     */
    public static int resolveColor(Context context, @AttrRes int attr, @ColorInt int fallBackValue) {
        @SuppressLint("Recycle") TypedArray a = context.getTheme()
                .obtainStyledAttributes(new int[]{attr});
        try {
            return a.getColor(0, fallBackValue);
        } finally {
            a.recycle();
        }
    }

    /**
     * Resolves the dimension used in the specified theme attribute.
     */
    @SuppressWarnings("SameParameterValue")
    public static int resolveDimensionPixelSize(Context context, @AttrRes int attr, int fallBackValue) {
        @SuppressLint("Recycle") TypedArray a = context.getTheme()
                .obtainStyledAttributes(new int[]{attr});
        try {
            return a.getDimensionPixelSize(0, fallBackValue);
        } finally {
            a.recycle();
        }
    }

    /**
     * Resolves the drawable used in the specified theme attribute.
     */
    @SuppressWarnings("SameParameterValue")
    private static Drawable resolveDrawable(Context context, @AttrRes int attr, @Nullable Drawable fallBackValue) {
        @SuppressLint("Recycle") TypedArray a = context.getTheme()
                .obtainStyledAttributes(new int[]{attr});

        // This stays null if getDrawable throws before assignment. In that case the fallback is
        // not applied.
        Drawable result = null;

        try {
            result = a.getDrawable(0);
            if (result == null) {
                result = fallBackValue;
            }
        } catch (Throwable ignored) {
            // errors are swallowed; whatever was resolved so far is returned
        } finally {
            a.recycle();
        }

        return result;
    }

    /**
     * Resolves the boolean used in the specified theme attribute.
     */
    @SuppressWarnings({"WeakerAccess", "SameParameterValue"})
    public static boolean getThemeBoolean(Context context, @AttrRes int attr) {
        @SuppressLint("Recycle") TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            // A missing attribute reads as false.
            return a.getBoolean(0, false);
        } finally {
            a.recycle();
        }
    }
}
