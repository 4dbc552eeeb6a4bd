/*
 * String ids set in a static block, so callers read them at runtime.
 */
package app.res2;

public final class StringResIds {

    public static final int titleText;

    public static final int subtitleText;

    static {
        titleText = 2131820554;
        subtitleText = 2131820555;
    }
}
