package resources;

/** Ids of the app's resources, under the names the code reads them by. */
public final class StringIds {
    public static final int datesRangeText = R.string.datesRangeText;
    public static final int datesText = R.string.datesText;
    public static final int openLinkError = R.string.openLinkError;
}
