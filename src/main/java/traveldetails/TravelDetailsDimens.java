package traveldetails;

/** Ids of the app's resources, under the names the code reads them by. */
public final class TravelDetailsDimens {
    public static final int baggageSpacing = R.dimen.baggageSpacing;
}
