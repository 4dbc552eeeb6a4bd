package loadingbutton;

/** Ids of the app's resources, under the names the code reads them by. */
public final class LayoutIds {
    public static final int PRIMARY_LARGE = R.layout.PRIMARY_LARGE;
    public static final int PRIMARY_MEDIUM = R.layout.PRIMARY_MEDIUM;
}
