package app.resources3;

/** Ids of the app's resources, under the names the code reads them by. */
public final class BaggageDimens {
    public static final int space_default = R.dimen.space_default;
    public static final int space_small = R.dimen.space_small;
}
