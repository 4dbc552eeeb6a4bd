package orderchangesresources;

/** Ids of the app's resources, under the names the code reads them by. */
public final class ChangesViewIds {
    public static final int recyclerView = R.id.recyclerView;
    public static final int titleView = R.id.titleView;
}
