package coreui;

/** Ids of the app's resources, under the names the code reads them by. */
public final class Ids {
    public static final int whiteStripe = R.id.whiteStripe;
}
