package app.resources;

/** Ids of the app's resources, under the names the code reads them by. */
public final class DimenRes {
    public static final int cardElevation = R.dimen.cardElevation;
    public static final int cardRadius = R.dimen.cardRadius;
    public static final int card_elevation = R.dimen.card_elevation;
    public static final int card_radius = R.dimen.card_radius;
    public static final int recyclerDimenViewPortWidth = R.dimen.recyclerDimenViewPortWidth;
}
