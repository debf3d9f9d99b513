/*
 * Two theme choices: light and dark.
 */
package jn.app.browser.Francebrowser.dialog;

public enum ThemeMode {
    LIGHT,
    DARK
}
