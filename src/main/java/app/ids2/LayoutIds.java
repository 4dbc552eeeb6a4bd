/*
 * Holds one named int constant, layoutMain, so callers avoid the literal.
 */
package app.ids2;

public final class LayoutIds {
    public static final int layoutMain = 2130903047;
}
