package res;

/** Ids of the app's resources, under the names the code reads them by. */
public final class ItineraryColors {
    public static final int iconTint = R.color.iconTint;
    public static final int separatorTint = R.color.separatorTint;
}
