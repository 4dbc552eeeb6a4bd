/*
 * Re-exports one dimension id from this package's R class.
 */
package app.resources5;

public final class ResourceDimens {
    public static final int margin24 = R.dimen.margin_24;
}
