/*
 * Parsed version list plus a process-wide flag. The flag is static, so it resets only when the
 * process starts again.
 */
package jn.app.browser.Francebrowser.Ads.rest.model;

import java.util.ArrayList;

/**
 * The server's version list, newest first.
 */
public class UpdateState {
    /**
     * Set once the update dialog has been shown in this process.
     */
    public static boolean shown;

    private ArrayList<Version> versions;

    public ArrayList<Version> getVersions() {
        return versions;
    }

    public static class Version {
        /**
         * Held as a float, so both 5.2 and 6 parse from the list.
         */
        private float version;

        public float getVersion() {
            return version;
        }
    }
}
