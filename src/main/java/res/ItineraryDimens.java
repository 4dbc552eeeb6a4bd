package res;

/** Ids of the app's resources, under the names the code reads them by. */
public final class ItineraryDimens {
    public static final int carriageSpacing = R.dimen.carriageSpacing;
}
