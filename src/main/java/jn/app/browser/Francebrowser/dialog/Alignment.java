/*
 * Three horizontal alignment choices: start, center and end.
 */
package jn.app.browser.Francebrowser.dialog;

public enum Alignment {
    START,
    CENTER,
    END,
}
