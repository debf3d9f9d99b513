/*
 * Public fields with no logic. Every value is held as a string, installs and rating included.
 */
package jn.app.browser.Francebrowser.dialog;

/**
 * One app that the exit dialog suggests.
 */
public class SuggestedApp {
    public String title;
    public String iconUrl;
    public String description;
    public String installs;
    public String rating;
    public String pictureUrl;
    public String storeUrl;
    public String packageName;
}
