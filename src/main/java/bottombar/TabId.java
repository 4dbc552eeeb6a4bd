package bottombar;

/** Ids of the app's resources, under the names the code reads them by. */
public final class TabId {
    public static final int chatTab = R.id.chatTab;
    public static final int fifthTab = R.id.fifthTab;
    public static final int firstTab = R.id.firstTab;
    public static final int fourthTab = R.id.fourthTab;
    public static final int hotelsTab = R.id.hotelsTab;
}
