/*
 * Each constant copies the R.id entry of the same name, so renaming a field here does not rename
 * the view id, and a field whose R.id entry no longer exists stops the build.
 */
package app.upload.ui;

/** Ids of the app's resources, under the names the code reads them by. */
public final class ComponentUploaderViewIds {
    public static final int ACTION_BUTTON = R.id.ACTION_BUTTON;
    public static final int CANCEL_BUTTON = R.id.CANCEL_BUTTON;
    public static final int CONTAINER = R.id.CONTAINER;
    public static final int FILE_ICON = R.id.FILE_ICON;
    public static final int ICON = R.id.ICON;
    public static final int LIST = R.id.LIST;
    public static final int NAME_VIEW = R.id.NAME_VIEW;
    public static final int PROGRESS_BAR = R.id.PROGRESS_BAR;
    public static final int RETRY_BUTTON = R.id.RETRY_BUTTON;
    public static final int SIZE = R.id.SIZE;
    public static final int STATUS = R.id.STATUS;
    public static final int SUBTITLE = R.id.SUBTITLE;
    public static final int TITLE = R.id.TITLE;
}
