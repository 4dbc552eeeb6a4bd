package appicons;

/** Ids of the app's resources, under the names the code reads them by. */
public final class AppIcons {
    public static final int LikeFilled16 = R.drawable.LikeFilled16;
    public static final int StarFilled16 = R.drawable.StarFilled16;
}
