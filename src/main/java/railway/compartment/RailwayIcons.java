package railway.compartment;

/** Ids of the app's resources, under the names the code reads them by. */
public final class RailwayIcons {
    public static final int ic_bedding = R.drawable.ic_bedding;
    public static final int ic_bedding_unavailable = R.drawable.ic_bedding_unavailable;
    public static final int ic_no_electronic_registration = R.drawable.ic_no_electronic_registration;
}
