/*
 * Holds one fixed string resource id and one id taken from R.string.title.
 */
package app.res;

public final class StringResourceIds {
    public static final int titleStringId = 2131952020;

    public static final int title = R.string.title;
}
