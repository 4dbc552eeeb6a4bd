/*
 * Copies the notebook screens' view ids from R.id into static constants of one final class,
 * fourteen values with no state or methods. R resolves to this package's R class, because no
 * import names another.
 */
package notebookresources;

/** Ids of the app's resources, under the names the code reads them by. */
public final class ViewIds {
    /**
     * Each constant equals the R.id field of the same name and must be renamed together with it.
     */
    public static final int actionButton = R.id.actionButton;
    public static final int contentLayout = R.id.contentLayout;
    public static final int descriptionView = R.id.descriptionView;
    public static final int dividerView = R.id.dividerView;
    public static final int emptyPageView = R.id.emptyPageView;
    public static final int iconView = R.id.iconView;
    public static final int itemTitleView = R.id.itemTitleView;
    public static final int loaderView = R.id.loaderView;
    public static final int recyclerView = R.id.recyclerView;
    public static final int secondaryIconView = R.id.secondaryIconView;
    public static final int subtitleView = R.id.subtitleView;
    public static final int titleView = R.id.titleView;
    public static final int toolbar = R.id.toolbar;
    public static final int valueView = R.id.valueView;
}
