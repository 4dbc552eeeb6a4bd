/*
 * Holds color resource ids from R.color; each field is an id to resolve through a context, for
 * example with ContextCompat.getColor, not a color value itself.
 */
package app.resources;

/** Ids of the app's resources, under the names the code reads them by. */
public final class ColorRes {
    public static final int bottomSheetBackground = R.color.bottomSheetBackground;
    /**
     * cardBackground and card_background are two different color resources despite the similar
     * names, and ColorIds.cardBackground in the same package reads the same R.color.cardBackground
     * as this field.
     */
    public static final int cardBackground = R.color.cardBackground;
    public static final int card_background = R.color.card_background;
    public static final int changesStatusColor = R.color.changesStatusColor;
    public static final int checkIconTint = R.color.checkIconTint;
    /**
     * count_text, counter_text_active and counter_text_inactive are three separate ids, so the
     * active and inactive counter colors are set independently of the count text.
     */
    public static final int count_text = R.color.count_text;
    public static final int counter_text_active = R.color.counter_text_active;
    public static final int counter_text_inactive = R.color.counter_text_inactive;
    public static final int coverage_block_background = R.color.coverage_block_background;
    public static final int defaultText = R.color.defaultText;
    public static final int kitColorPrimary = R.color.kitColorPrimary;
    public static final int kitColorSecondary = R.color.kitColorSecondary;
    /**
     * negativeIconTint, positiveIconTint, checkIconTint and uncheckedIconTint are four distinct
     * tints; the first two pair with negativeIcon and positiveIcon only by name.
     */
    public static final int negativeIconTint = R.color.negativeIconTint;
    public static final int positiveIconTint = R.color.positiveIconTint;
    public static final int primaryText = R.color.primaryText;
    public static final int primaryTint = R.color.primaryTint;
    public static final int purchased_title = R.color.purchased_title;
    public static final int refundStatusColor = R.color.refundStatusColor;
    public static final int secondaryText = R.color.secondaryText;
    public static final int secondaryTint = R.color.secondaryTint;
    public static final int selectedBackground = R.color.selectedBackground;
    public static final int selectedStroke = R.color.selectedStroke;
    public static final int snackbar_background = R.color.snackbar_background;
    public static final int uncheckedIconTint = R.color.uncheckedIconTint;
    public static final int unselectedBackground = R.color.unselectedBackground;
    public static final int unselectedStroke = R.color.unselectedStroke;
    public static final int warningText = R.color.warningText;
}
