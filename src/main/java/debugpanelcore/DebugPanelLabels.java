package debugpanelcore;

/** Ids of the app's resources, under the names the code reads them by. */
public final class DebugPanelLabels {
    public static final int titleRes = R.style.AppTheme; // the menu's theme (Appearance.themeResourceId)
}
