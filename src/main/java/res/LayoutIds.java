package res;

/** Ids of the app's resources, under the names the code reads them by. */
public final class LayoutIds {
    public static final int baggageInfo = R.layout.baggageInfo;
    public static final int viewAdditionalServicesNewOrder = R.layout.viewAdditionalServicesNewOrder;
}
