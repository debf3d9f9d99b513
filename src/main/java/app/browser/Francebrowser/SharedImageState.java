/*
 * Holds one Uri in a static field, shared process-wide and null until set.
 */
package app.browser.Francebrowser;

import android.net.Uri;

/**
 * The Uri of the image saved last in this process.
 */
class SharedImageState {
    static Uri lastUri;
}
