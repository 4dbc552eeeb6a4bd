package app.upload.ui;

/** Ids of the app's resources, under the names the code reads them by. */
public final class ComponentUploaderLayoutIds {
    public static final int COMPONENT_UPLOADER_ITEM_FILE = R.layout.COMPONENT_UPLOADER_ITEM_FILE;
    public static final int COMPONENT_UPLOADER_LIST_VIEW = R.layout.COMPONENT_UPLOADER_LIST_VIEW;
    public static final int COMPONENT_UPLOADER_VIEW = R.layout.COMPONENT_UPLOADER_VIEW;
    public static final int listView = R.layout.listView;
    public static final int uploaderView = R.layout.uploaderView;
}
