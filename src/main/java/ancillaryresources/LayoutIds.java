package ancillaryresources;

/** Ids of the app's resources, under the names the code reads them by. */
public final class LayoutIds {
    public static final int valmeDor = R.layout.valmeDor;
}
