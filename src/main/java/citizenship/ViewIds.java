package citizenship;

/** Ids of the app's resources, under the names the code reads them by. */
public final class ViewIds {
    public static final int CODE_VIEW = R.id.CODE_VIEW;
    public static final int NAME_VIEW = R.id.NAME_VIEW;
    public static final int RESULTS_LIST = R.id.RESULTS_LIST;
    public static final int SEARCH_FIELD = R.id.SEARCH_FIELD;
    public static final int countryCode = R.id.countryCode;
    public static final int countryName = R.id.countryName;
    public static final int letter = R.id.letter;
}
