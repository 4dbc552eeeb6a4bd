package railway.compartment;

/** Ids of the app's resources, under the names the code reads them by. */
public final class RailwayDimens {
    public static final int carriagePadding = R.dimen.carriagePadding;
    public static final int groupPadding = R.dimen.groupPadding;
    public static final int itemOffset = R.dimen.itemOffset;
    public static final int passengerCardHorizontalPadding = R.dimen.passengerCardHorizontalPadding;
    public static final int wagonsSpacing = R.dimen.wagonsSpacing;
}
