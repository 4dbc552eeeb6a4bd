/*
 * Copies thirteen view ids from the R.id fields of the same names into static int constants that
 * code in this package reads.
 */
package suggestresources;

/** Ids of the app's resources, under the names the code reads them by. */
public final class SuggestIds {
    public static final int barrier = R.id.barrier;
    /**
     * composeView is an ordinary int id; what the view holds is set by whoever looks it up.
     */
    public static final int composeView = R.id.composeView;
    public static final int guideline = R.id.guideline;
    public static final int headerText = R.id.headerText;
    public static final int hintText = R.id.hintText;
    public static final int iconImage = R.id.iconImage;
    public static final int loader = R.id.loader;
    public static final int messageText = R.id.messageText;
    public static final int overlayView = R.id.overlayView;
    public static final int searchInput = R.id.searchInput;
    public static final int subtitleText = R.id.subtitleText;
    public static final int suggestList = R.id.suggestList;
    public static final int titleText = R.id.titleText;
}
