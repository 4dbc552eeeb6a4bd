package railway.compartment;

/** Ids of the app's resources, under the names the code reads them by. */
public final class RailwayDrawables {
    public static final int divider = R.drawable.divider;
}
