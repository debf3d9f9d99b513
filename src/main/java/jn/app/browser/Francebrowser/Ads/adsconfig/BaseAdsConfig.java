/*
 * Holds one shared static label string that AdsManager inherits by extending this class.
 */
package jn.app.browser.Francebrowser.Ads.adsconfig;

public abstract class BaseAdsConfig {

    public static String welfareLabel = "Social welfare";
}
