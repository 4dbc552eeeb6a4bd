/*
 * Holds drawable resource ids from R.drawable, each under the name of its resource, for loading
 * through a context or setting on an image view.
 */
package app.resources;

/** Ids of the app's resources, under the names the code reads them by. */
public final class DrawableRes {
    public static final int arriveInTimeIcon = R.drawable.arriveInTimeIcon;
    public static final int changesIcon = R.drawable.changesIcon;
    public static final int checkIcon = R.drawable.checkIcon;
    public static final int freeMealInfoIcon = R.drawable.freeMealInfoIcon;
    /**
     * The snake_case fields keep their resource names as written, like the camelCase ones, so
     * renaming a drawable resource means renaming its field as well.
     */
    public static final int ic_coverage_cancelled = R.drawable.ic_coverage_cancelled;
    public static final int ic_coverage_delay = R.drawable.ic_coverage_delay;
    public static final int logo_booking = R.drawable.logo_booking;
    public static final int logo_ostrovok = R.drawable.logo_ostrovok;
    public static final int negativeIcon = R.drawable.negativeIcon;
    public static final int noMealInfoIcon = R.drawable.noMealInfoIcon;
    public static final int positiveIcon = R.drawable.positiveIcon;
    public static final int refundIcon = R.drawable.refundIcon;
    public static final int saveOnChangeIcon = R.drawable.saveOnChangeIcon;
    public static final int sign_in_slide_bonus = R.drawable.sign_in_slide_bonus;
    public static final int sign_in_slide_second = R.drawable.sign_in_slide_second;
    public static final int sign_in_slide_third = R.drawable.sign_in_slide_third;
    public static final int stayInPlusIcon = R.drawable.stayInPlusIcon;
    public static final int uncheckedIcon = R.drawable.uncheckedIcon;
}
