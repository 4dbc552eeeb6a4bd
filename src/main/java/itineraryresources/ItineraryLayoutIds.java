package itineraryresources;

/** Ids of the app's resources, under the names the code reads them by. */
public final class ItineraryLayoutIds {
    public static final int fragmentInformationSmart = R.layout.fragmentInformationSmart;
    public static final int itemSmartBlock = R.layout.itemSmartBlock;
    public static final int itineraryBaggagePresentView = R.layout.itineraryBaggagePresentView;
}
