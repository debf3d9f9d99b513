/*
 * Static holder sharing the fetched ad model and ad list app-wide.
 */
package jn.app.browser.Francebrowser.ads;

import java.util.ArrayList;

import jn.app.browser.Francebrowser.Ads.rest.model.AdModels;

public class AdCache {
    public static AdModels adService;
    public static ArrayList<AdModels.AdItem> adItems;
}
