/*
 * Dimension ids set in a static block, so callers read them at runtime.
 */
package app.res2;

public final class DimenResIds {

    public static final int marginSmall;
    public static final int marginLarge;

    static {
        marginSmall = 2131165278;
        marginLarge = 2131165279;
    }
}
