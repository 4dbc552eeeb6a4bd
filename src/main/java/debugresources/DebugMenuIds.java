package debugresources;

/** Ids of the app's resources, under the names the code reads them by. */
public final class DebugMenuIds {
    public static final int PARAMS = R.id.PARAMS;
    public static final int URLS = R.id.URLS;
}
