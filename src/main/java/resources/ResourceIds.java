package resources;

/** Ids of the app's resources, under the names the code reads them by. */
public final class ResourceIds {
    public static final int nextFocusForward = R.id.nextFocusForward;
}
