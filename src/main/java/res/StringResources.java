package res;

/** Ids of the app's resources, under the names the code reads them by. */
public final class StringResources {
    public static final int sameTariffsSubtitle = R.string.sameTariffsSubtitle;
    public static final int tariffsInfoDefault = R.string.tariffsInfoDefault;
    public static final int tariffsInfoRoundTrip = R.string.tariffsInfoRoundTrip;
}
