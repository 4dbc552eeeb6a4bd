package res;

/** Ids of the app's resources, under the names the code reads them by. */
public final class TravelDetailsLayouts {
    public static final int viewAirSegment = R.layout.viewAirSegment;
}
