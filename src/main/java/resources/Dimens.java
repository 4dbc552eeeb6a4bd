package resources;

/** Ids of the app's resources, under the names the code reads them by. */
public final class Dimens {
    public static final int cardCornerRadius = R.dimen.cardCornerRadius;
}
