package pdfresources;

/** Ids of the app's resources, under the names the code reads them by. */
public final class Strings {
    public static final int pdfOpenError = R.string.pdfOpenError;
}
