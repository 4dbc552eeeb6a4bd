package app.icons;

/** Ids of the app's resources, under the names the code reads them by. */
public final class AppIcons {
    public static final int Calendar1Filled16 = R.drawable.Calendar1Filled16;
    public static final int Cross16 = R.drawable.Cross16;
    public static final int SearchOutlined16Icon = R.drawable.SearchOutlined16Icon;
}
