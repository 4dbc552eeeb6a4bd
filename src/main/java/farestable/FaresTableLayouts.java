/*
 * Constants naming the fares table's layout resources, one field per R.layout entry, so callers
 * read each id through a fixed field name.
 */
package farestable;

/** Ids of the app's resources, under the names the code reads them by. */
public final class FaresTableLayouts {
    /**
     * Each field name matches its layout file name exactly, so renaming a layout means renaming
     * its field too.
     */
    public static final int fares_table_activity_tariffs = R.layout.fares_table_activity_tariffs;
    public static final int fares_table_ceil = R.layout.fares_table_ceil;
    public static final int fares_table_header = R.layout.fares_table_header;
    public static final int fares_table_image_ceil = R.layout.fares_table_image_ceil;
    public static final int fares_table_tiltle_bottom = R.layout.fares_table_tiltle_bottom;
    public static final int fares_table_tiltle_middle = R.layout.fares_table_tiltle_middle;
    public static final int fares_table_tiltle_top = R.layout.fares_table_tiltle_top;
    public static final int fares_table_view_additional_table = R.layout.fares_table_view_additional_table;
}
