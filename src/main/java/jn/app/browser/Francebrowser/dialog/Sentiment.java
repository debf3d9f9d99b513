/*
 * Three sentiment values: positive, neutral and negative.
 */
package jn.app.browser.Francebrowser.dialog;

public enum Sentiment {
    POSITIVE,
    NEUTRAL,
    NEGATIVE
}
