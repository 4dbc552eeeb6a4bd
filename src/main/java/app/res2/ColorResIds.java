/*
 * Color ids set in a static block, so callers read them at runtime.
 */
package app.res2;

public final class ColorResIds {

    public static final int primaryColor;
    public static final int accentColor;

    static {
        primaryColor = 2132017166;
        accentColor = 2132017168;
    }
}
