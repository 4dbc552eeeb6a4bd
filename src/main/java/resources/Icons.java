package resources;

/** Ids of the app's resources, under the names the code reads them by. */
public final class Icons {
    public static final int chevron = R.drawable.chevron;
    public static final int oneWay = R.drawable.oneWay;
    public static final int roundTrip = R.drawable.roundTrip;
}
