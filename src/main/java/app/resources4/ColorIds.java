/*
 * Holds one int constant set in a static initializer.
 */
package app.resources4;

public final class ColorIds {
    public static final int primaryColor;

    static {
        primaryColor = 2131100616;
    }
}
