/*
 * Collects the view ids of the account-link settings rows and blocks in one class. R is not
 * imported, so it resolves to the R class of this same package.
 */
package app.accountlink.ui;

/** Ids of the app's resources, under the names the code reads them by. */
public final class AccountLinkIds {
    public static final int actionId = R.id.actionId;
    public static final int arrowId = R.id.arrowId;
    public static final int blockContainerId = R.id.blockContainerId;
    public static final int blockSubtitleId = R.id.blockSubtitleId;
    public static final int blockTitleId = R.id.blockTitleId;
    public static final int containerId = R.id.containerId;
    public static final int dividerId = R.id.dividerId;
    public static final int iconId = R.id.iconId;
    public static final int loaderId = R.id.loaderId;
    public static final int subtitleId = R.id.subtitleId;
    public static final int titleId = R.id.titleId;
}
