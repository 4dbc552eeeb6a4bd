/*
 * Exposes two R.id view identifiers as constants under other field names.
 */
package app.ids;

public final class ViewIds {
    public static final int firstId = R.id.main_alpha;
    public static final int secondId = R.id.main_beta;
}
