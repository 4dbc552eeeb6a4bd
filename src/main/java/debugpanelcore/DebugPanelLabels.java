package debugpanelcore;

/** Ids of the app's resources, under the names the code reads them by. */
public final class DebugPanelLabels {
    public static final int titleRes = R.string.titleRes;
}
