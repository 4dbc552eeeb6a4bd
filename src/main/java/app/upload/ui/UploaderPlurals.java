package app.upload.ui;

/** Ids of the app's resources, under the names the code reads them by. */
public final class UploaderPlurals {
    public static final int hiddenFiles = R.plurals.hiddenFiles;
}
