package res;

/** Ids of the app's resources, under the names the code reads them by. */
public final class Drawables {
    public static final int collapsedIndicator = R.drawable.collapsedIndicator;
    public static final int defaultFlag = R.drawable.defaultFlag;
    public static final int expandedIndicator = R.drawable.expandedIndicator;
    public static final int icon = R.drawable.icon;
}
