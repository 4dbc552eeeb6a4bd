package traveldetails;

/** Ids of the app's resources, under the names the code reads them by. */
public final class TariffStyleAttrs {
    public static final int airTariffMergedOption = R.layout.airTariffMergedOption;
    public static final int airTariffOption = R.layout.airTariffOption;
    public static final int baggageShimmerView = R.layout.baggageShimmerView;
    public static final int loadingAirSegment = R.layout.loadingAirSegment;
    public static final int loadingRailwaySegment = R.layout.loadingRailwaySegment;
}
