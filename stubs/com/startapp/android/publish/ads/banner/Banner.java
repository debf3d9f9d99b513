/* Stand-in for the StartApp SDK (an ad service, not served here): no ad ever loads. */
package com.startapp.android.publish.ads.banner;

import android.app.Activity;
import android.widget.FrameLayout;

/** A banner: an empty view, since no ad loads. */
public class Banner extends FrameLayout {
    /**
     * The listener is dropped and nothing loads; the SDK's banner loads an ad and reports the
     * result to it.
     */
    public Banner(Activity activity, BannerListener listener) {
        super(activity);
    }
}
