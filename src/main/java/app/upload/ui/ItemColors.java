package app.upload.ui;

/** Ids of the app's resources, under the names the code reads them by. */
public final class ItemColors {
    public static final int defaultHint = R.color.defaultHint;
    public static final int errorOutline = R.color.errorOutline;
    public static final int errorText = R.color.errorText;
    public static final int readyText = R.color.readyText;
}
