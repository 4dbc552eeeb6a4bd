package railway.compartment;

/** Ids of the app's resources, under the names the code reads them by. */
public final class RailwayLayouts {
    public static final int groupNegotiationLayout = R.layout.groupNegotiationLayout;
    public static final int groupNotPlacedLayout = R.layout.groupNotPlacedLayout;
    public static final int groupStandardLayout = R.layout.groupStandardLayout;
    public static final int itemBriroLixWagon = R.layout.itemBriroLixWagon;
    public static final int passengerLayout = R.layout.passengerLayout;
    public static final int seats_item_utility = R.layout.seats_item_utility;
}
