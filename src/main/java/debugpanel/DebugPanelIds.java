/*
 * Exposes the debug panel's view ids from this package's R under unchanged names, so the panel's
 * screens and list items can find their views by them. Each value is the R.id field of that name.
 */
package debugpanel;

/** Ids of the app's resources, under the names the code reads them by. */
public final class DebugPanelIds {
    public static final int actionButton = R.id.actionButton;
    public static final int appBar = R.id.appBar;
    public static final int button = R.id.button;
    public static final int content = R.id.content;
    public static final int descriptionInput = R.id.descriptionInput;
    public static final int endIcon = R.id.endIcon;
    public static final int icon = R.id.icon;
    public static final int inputArea = R.id.inputArea;
    public static final int labelView = R.id.labelView;
    public static final int nameView = R.id.nameView;
    public static final int paramValueView = R.id.paramValueView;
    public static final int submitButton = R.id.submitButton;
    public static final int subtitleView = R.id.subtitleView;
    public static final int titleInput = R.id.titleInput;
    public static final int titleView = R.id.titleView;
    /**
     * Shares its name with the credit-card id, but each class reads the R of its own package.
     */
    public static final int toolbar = R.id.toolbar;
    public static final int urlInput = R.id.urlInput;
    public static final int valueInput = R.id.valueInput;
    public static final int valueView = R.id.valueView;
}
