package app.resources;

/** Ids of the app's resources, under the names the code reads them by. */
public final class DimensionIds {
    public static final int cardElevation = R.dimen.cardElevation;
    public static final int cornerRadius = R.dimen.cornerRadius;
}
