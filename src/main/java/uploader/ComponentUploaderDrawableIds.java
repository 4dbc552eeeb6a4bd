package uploader;

/** Ids of the app's resources, under the names the code reads them by. */
public final class ComponentUploaderDrawableIds {
    public static final int background = R.drawable.background;
    public static final int collapseIcon = R.drawable.collapseIcon;
    public static final int divider = R.drawable.divider;
    public static final int expandIcon = R.drawable.expandIcon;
}
