/*
 * Reads and writes boolean and int values in one private SharedPreferences file, returning the
 * caller's default or doing nothing when the context is null.
 */
package jn.app.browser.Francebrowser.dialog;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtils {

    public static boolean getPrefBoolean(Context context, String key, boolean defaultVal) {
        // A null context yields the default instead of throwing, so callers without a context see
        // unset values.
        if (context == null) return defaultVal;
        SharedPreferences sharedPrefs = context.getSharedPreferences("CHUMOB+CO.,+LTD.", Context.MODE_PRIVATE);
        return sharedPrefs.getBoolean(key, defaultVal);
    }

    public static void setPrefBoolean(Context context, String key, boolean val) {
        if (context == null) return;
        SharedPreferences settings = context.getSharedPreferences("CHUMOB+CO.,+LTD.", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(key, val);
        // commit writes synchronously and its success result is discarded, so a failed write goes
        // unnoticed by the caller.
        editor.commit();
    }

    public static int getPrefInt(Context context, String key, int defaultVal) {
        if (context == null) return defaultVal;
        SharedPreferences sharedPrefs = context.getSharedPreferences("CHUMOB+CO.,+LTD.", Context.MODE_PRIVATE);
        return sharedPrefs.getInt(key, defaultVal);
    }

    public static void setPrefInt(Context context, String key, int val) {
        if (context == null) return;
        SharedPreferences settings = context.getSharedPreferences("CHUMOB+CO.,+LTD.", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, val);
        editor.commit();
    }
}
