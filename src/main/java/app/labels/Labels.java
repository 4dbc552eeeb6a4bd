package app.labels;

/** Ids of the app's resources, under the names the code reads them by. */
public final class Labels {
    public static final int layoutPrimary = R.array.layoutPrimary;
    public static final int layoutSecondary = R.array.layoutSecondary;
}
