package notebookresources;

/** Ids of the app's resources, under the names the code reads them by. */
public final class LayoutIds {
    public static final int featureNotebookFragmentNotebook = R.layout.featureNotebookFragmentNotebook;
    public static final int featureNotebookItemNotebook = R.layout.featureNotebookItemNotebook;
}
