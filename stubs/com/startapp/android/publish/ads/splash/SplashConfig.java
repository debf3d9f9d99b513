/* Stand-in for the StartApp SDK (an ad service, not served here): no ad ever loads. */
package com.startapp.android.publish.ads.splash;

public class SplashConfig {
    public enum Theme {
        USER_DEFINED
    }

    public SplashConfig setTheme(Theme theme) {
        return this;
    }

    /**
     * Ignored here; the SDK shows this layout as the splash screen.
     */
    public SplashConfig setCustomScreen(int layoutRes) {
        return this;
    }
}
