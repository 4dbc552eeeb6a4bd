/*
 * Holds one named int constant, themeMain, so callers avoid the literal.
 */
package app.widget2;

public final class ThemeIds {
    public static final int themeMain = 2131820579;
}
