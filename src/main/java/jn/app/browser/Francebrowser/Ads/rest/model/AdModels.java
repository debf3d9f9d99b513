/*
 * Plain data classes with getters only, filled from the home config JSON by field name. Both
 * lists, and every field of an item, stay null when the JSON lacks them.
 */
package jn.app.browser.Francebrowser.Ads.rest.model;

import java.util.ArrayList;

/**
 * The home ad config: the ads that the full-screen ads and the exit dialog show, and the promos
 * of the banners and the promo button.
 */
public class AdModels {
    /**
     * Field names are the JSON keys, so renaming a field stops that key from being read.
     */
    private ArrayList<AdItem> adItems;
    private ArrayList<AdItem> promoAds;

    public ArrayList<AdItem> getAdItems() {
        return adItems;
    }

    public ArrayList<AdItem> getPromoAds() {
        return promoAds;
    }

    /**
     * One advertised app. appLink is its package name; the image paths are relative to the ad
     * server.
     */
    public static class AdItem {
        /**
         * Every value is kept as the string the server sends, rating and installs included. For
         * example, 4.5 and 1,000+ are shown as they are.
         */
        private String appName;
        private String appIcon;
        private String appBanner;
        private String image;
        private String description;
        private String rating;
        private String installs;
        private String appLink;

        public String getAppName() {
            return appName;
        }

        public String getAppIcon() {
            return appIcon;
        }

        public String getAppBanner() {
            return appBanner;
        }

        public String getImage() {
            return image;
        }

        public String getDescription() {
            return description;
        }

        public String getRating() {
            return rating;
        }

        public String getInstalls() {
            return installs;
        }

        public String getAppLink() {
            return appLink;
        }
    }
}
