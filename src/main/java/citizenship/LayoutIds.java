package citizenship;

/** Ids of the app's resources, under the names the code reads them by. */
public final class LayoutIds {
    public static final int FRAGMENT_CITIZEN_SEARCH = R.layout.FRAGMENT_CITIZEN_SEARCH;
    public static final int ITEM_COUNTRY = R.layout.ITEM_COUNTRY;
    public static final int ITEM_LETTER = R.layout.ITEM_LETTER;
    public static final int country = R.layout.country;
    public static final int placeholder = R.layout.placeholder;
}
