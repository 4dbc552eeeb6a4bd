package pdfresources;

/** Ids of the app's resources, under the names the code reads them by. */
public final class Layouts {
    public static final int fragmentPdfNativeReader = R.layout.fragmentPdfNativeReader;
    public static final int itemPdfPage = R.layout.itemPdfPage;
    public static final int pdfViewer = R.layout.pdfViewer;
}
