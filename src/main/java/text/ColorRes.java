/*
 * Exposes twenty-one drawable ids and two color ids as static int constants, each equal to the R
 * field of the same name. The int carries no kind, so callers must pass the drawable ids to
 * drawable lookups and listDivider and loader_color to color lookups.
 */
package text;

/** Ids of the app's resources, under the names the code reads them by. */
public final class ColorRes {
    public static final int ic_clear = R.drawable.ic_clear;
    /**
     * Six flag drawables, each a separate resource id.
     */
    public static final int ic_flag_dutch = R.drawable.ic_flag_dutch;
    public static final int ic_flag_english = R.drawable.ic_flag_english;
    public static final int ic_flag_german = R.drawable.ic_flag_german;
    public static final int ic_flag_polish = R.drawable.ic_flag_polish;
    public static final int ic_flag_russian = R.drawable.ic_flag_russian;
    public static final int ic_flag_turkey = R.drawable.ic_flag_turkey;
    public static final int iconCharter = R.drawable.iconCharter;
    public static final int iconFree = R.drawable.iconFree;
    public static final int iconPaid = R.drawable.iconPaid;
    public static final int iconSmartSplit = R.drawable.iconSmartSplit;
    public static final int iconSpecialFare = R.drawable.iconSpecialFare;
    public static final int iconUnavailable = R.drawable.iconUnavailable;
    /**
     * These two ids come from R.color, not R.drawable; resolve them with a color lookup such as
     * ContextCompat.getColor.
     */
    public static final int listDivider = R.color.listDivider;
    public static final int loader_color = R.color.loader_color;
    public static final int proceedWithoutSeatsImage = R.drawable.proceedWithoutSeatsImage;
    public static final int returnToSeatsImage = R.drawable.returnToSeatsImage;
    public static final int searchIllustration = R.drawable.searchIllustration;
    /**
     * The checked and unchecked backgrounds are separate drawables; switching between them when
     * the check state changes is up to the caller.
     */
    public static final int segmented_checked_background = R.drawable.segmented_checked_background;
    public static final int segmented_unchecked_background = R.drawable.segmented_unchecked_background;
    public static final int selectorBackground = R.drawable.selectorBackground;
    public static final int selectorIcon = R.drawable.selectorIcon;
    public static final int ticketIllustration = R.drawable.ticketIllustration;
}
