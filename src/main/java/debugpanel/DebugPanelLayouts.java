package debugpanel;

/** Ids of the app's resources, under the names the code reads them by. */
public final class DebugPanelLayouts {
    public static final int activity_debug_panel = R.layout.activity_debug_panel;
    public static final int item_view_config = R.layout.item_view_config;
    public static final int item_view_edit_param = R.layout.item_view_edit_param;
    public static final int item_view_param = R.layout.item_view_param;
    public static final int layout_show_notification_button = R.layout.layout_show_notification_button;
}
