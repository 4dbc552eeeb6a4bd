/*
 * Mirrors seven R.layout ids, each under its layout's exact name, so code can reach these layouts
 * through this class.
 */
package resources;

/** Ids of the app's resources, under the names the code reads them by. */
public final class Layouts {
    /**
     * Reads R.layout by name, so renaming or deleting the layout stops this line from compiling.
     */
    public static final int block_no_internet_message = R.layout.block_no_internet_message;
    public static final int bottom_sheet_handle_view = R.layout.bottom_sheet_handle_view;
    public static final int calendar_fragment = R.layout.calendar_fragment;
    public static final int core_view_economy_block = R.layout.core_view_economy_block;
    public static final int core_view_primary_large_button = R.layout.core_view_primary_large_button;
    public static final int core_view_primary_medium_button = R.layout.core_view_primary_medium_button;
    public static final int fragment_browser = R.layout.fragment_browser;
}
