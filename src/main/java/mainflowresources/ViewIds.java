/*
 * Copies the view ids from the R.id class into static constants of one final class, so callers
 * read each id through ViewIds under the name it has in R.id. The class keeps no state and has no
 * methods. It only holds these twenty-four values.
 */
package mainflowresources;

/** Ids of the app's resources, under the names the code reads them by. */
public final class ViewIds {
    /**
     * Each constant here is assigned straight from the R.id field of the same name, so it equals
     * that id. If a view id is removed or renamed in the resources, the matching line here fails
     * to compile, and the constant has to be changed to match.
     */
    public static final int actionButton = R.id.actionButton;
    public static final int appBar = R.id.appBar;
    public static final int backgroundView = R.id.backgroundView;
    public static final int cardInputView = R.id.cardInputView;
    public static final int checkBox = R.id.checkBox;
    public static final int containerLayout = R.id.containerLayout;
    public static final int coverageBlockIcon = R.id.coverageBlockIcon;
    public static final int coverageBlockTitle = R.id.coverageBlockTitle;
    public static final int coverageLoaderView = R.id.coverageLoaderView;
    public static final int coverageTitleText = R.id.coverageTitleText;
    public static final int dateText = R.id.dateText;
    public static final int descriptionText = R.id.descriptionText;
    public static final int firstCoverageBlock = R.id.firstCoverageBlock;
    public static final int noInternetView = R.id.noInternetView;
    public static final int noteText = R.id.noteText;
    public static final int secondCoverageBlock = R.id.secondCoverageBlock;
    public static final int secureInfoView = R.id.secureInfoView;
    public static final int secureLoaderView = R.id.secureLoaderView;
    public static final int statusText = R.id.statusText;
    public static final int submitButton = R.id.submitButton;
    public static final int tagLabel = R.id.tagLabel;
    public static final int toggleButton = R.id.toggleButton;
    public static final int toolbar = R.id.toolbar;
    public static final int webView = R.id.webView;
}
