package railway.compartment;

/** Ids of the app's resources, under the names the code reads them by. */
public final class RailwayIds {
    public static final int firstStoreyButton = R.id.firstStoreyButton;
    public static final int secondStoreyButton = R.id.secondStoreyButton;
}
