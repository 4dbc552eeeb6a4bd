package res;

/** Ids of the app's resources, under the names the code reads them by. */
public final class ItineraryLayouts {
    public static final int carriageTypesItem = R.layout.carriageTypesItem;
}
