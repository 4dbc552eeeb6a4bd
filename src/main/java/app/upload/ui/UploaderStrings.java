/*
 * Each constant copies the R.string entry of the same name. The uploader's texts are grouped here
 * under lower-camel names: its error messages, size and count limits, hints and labels.
 */
package app.upload.ui;

/** Ids of the app's resources, under the names the code reads them by. */
public final class UploaderStrings {
    /**
     * The fields are in alphabetical order. A new string goes in its sorted place and needs an
     * R.string entry of the same name, or the class does not compile.
     */
    public static final int collapseList = R.string.collapseList;
    public static final int errorMaxFileSize = R.string.errorMaxFileSize;
    public static final int errorMessage = R.string.errorMessage;
    public static final int errorUnavailableMimeType = R.string.errorUnavailableMimeType;
    public static final int errorUpload = R.string.errorUpload;
    public static final int limitMaxCount = R.string.limitMaxCount;
    public static final int limitMaxSize = R.string.limitMaxSize;
    public static final int maxCountError = R.string.maxCountError;
    public static final int maxSizeError = R.string.maxSizeError;
    public static final int optionalLabel = R.string.optionalLabel;
    public static final int requiredSuffix = R.string.requiredSuffix;
    public static final int showAll = R.string.showAll;
    public static final int uploadAvailable = R.string.uploadAvailable;
    public static final int uploadButton = R.string.uploadButton;
    public static final int uploadHint = R.string.uploadHint;
    public static final int uploadTitle = R.string.uploadTitle;
    public static final int uploadedHint = R.string.uploadedHint;
    public static final int uploadingHint = R.string.uploadingHint;
}
