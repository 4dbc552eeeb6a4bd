/*
 * Holds one named int constant, styleMain, so callers avoid the literal.
 */
package app.ids2;

public final class StyleIds {
    public static final int styleMain = 2131820571;
}
