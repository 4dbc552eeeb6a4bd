package pdfresources;

/** Ids of the app's resources, under the names the code reads them by. */
public final class Ids {
    public static final int container = R.id.container;
    public static final int loader = R.id.loader;
    public static final int pageImage = R.id.pageImage;
    public static final int placeholder = R.id.placeholder;
    public static final int recyclerView = R.id.recyclerView;
    public static final int toolbar = R.id.toolbar;
}
