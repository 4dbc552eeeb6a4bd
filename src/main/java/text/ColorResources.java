/*
 * Exposes thirty-three color resource ids as static int constants, each equal to the R.color field
 * of the same name. The values are resource ids, not colors, so callers resolve them with a color
 * lookup before use.
 */
package text;

/** Ids of the app's resources, under the names the code reads them by. */
public final class ColorResources {
    /**
     * Upper-case and lower-case names are copied as R declares them; each field name must match
     * its R.color name exactly.
     */
    public static final int BACKGROUND_COLOR = R.color.BACKGROUND_COLOR;
    public static final int TEXT_COLOR = R.color.TEXT_COLOR;
    public static final int cardBackground = R.color.cardBackground;
    public static final int centerRadioButton = R.color.centerRadioButton;
    public static final int countText = R.color.countText;
    /**
     * countdownNormal and countdownPressed are separate colors; choosing one for the pressed state
     * is up to the code that uses them.
     */
    public static final int countdownNormal = R.color.countdownNormal;
    public static final int countdownPressed = R.color.countdownPressed;
    public static final int disabledColor = R.color.disabledColor;
    public static final int dividerColor = R.color.dividerColor;
    public static final int errorColor = R.color.errorColor;
    public static final int freeTint = R.color.freeTint;
    public static final int h = R.color.h;
    public static final int i = R.color.i;
    public static final int iconColor = R.color.iconColor;
    public static final int icon_tint = R.color.icon_tint;
    public static final int p = R.color.p;
    /**
     * priceChangedHighlight and priceChangedSearchHighlight are distinct ids and may resolve to
     * different colors.
     */
    public static final int priceChangedHighlight = R.color.priceChangedHighlight;
    public static final int priceChangedSearchHighlight = R.color.priceChangedSearchHighlight;
    public static final int primary = R.color.primary;
    public static final int r = R.color.r;
    public static final int refreshBackground = R.color.refreshBackground;
    public static final int refreshIndicator = R.color.refreshIndicator;
    public static final int s = R.color.s;
    public static final int selectedItemBackground = R.color.selectedItemBackground;
    /**
     * shimmer_primary and shimmer_secondary are two separate colors, each read on its own.
     */
    public static final int shimmer_primary = R.color.shimmer_primary;
    public static final int shimmer_secondary = R.color.shimmer_secondary;
    /**
     * The three snackbar colors (action text, background and layout background) each have their
     * own id.
     */
    public static final int snackbarActionText = R.color.snackbarActionText;
    public static final int snackbarBackground = R.color.snackbarBackground;
    public static final int snackbarLayoutBackground = R.color.snackbarLayoutBackground;
    public static final int textColorDefault = R.color.textColorDefault;
    public static final int textColorDisabled = R.color.textColorDisabled;
    public static final int textColorError = R.color.textColorError;
    public static final int webview_background = R.color.webview_background;
}
