package app.upload.ui;

/** Ids of the app's resources, under the names the code reads them by. */
public final class Strings {
    public static final int MAX_SIZE = R.string.MAX_SIZE;
    public static final int UNAVAILABLE_MIME_TYPE = R.string.UNAVAILABLE_MIME_TYPE;
    public static final int UPLOADED = R.string.UPLOADED;
    public static final int UPLOADING = R.string.UPLOADING;
    public static final int UPLOAD_ERROR = R.string.UPLOAD_ERROR;
}
