package debugresources;

/** Layouts of the debug panel, under the names the code reads them by. */
public final class DebugViewTags {
    public static final int LAYOUT = R.layout.activity_debug_panel;
    public static final int configItem = R.layout.item_view_config;
    public static final int editParamItem = R.layout.item_view_edit_param;
    public static final int paramItem = R.layout.item_view_param;
}
