/*
 * Re-exposes colour ids from R.color under identical names for code in this package. Each field
 * must keep its resource's exact name, or its line fails to compile.
 */
package railway.compartment;

/** Ids of the app's resources, under the names the code reads them by. */
public final class RailwayColors {
    public static final int accentColorRes = R.color.accentColorRes;
    public static final int attachment_group = R.color.attachment_group;
    /**
     * Selected and unselected strokes come in two separate pairs, cardStroke and passengerCard,
     * each backed by its own resources.
     */
    public static final int cardStrokeSelected = R.color.cardStrokeSelected;
    public static final int cardStrokeUnselected = R.color.cardStrokeUnselected;
    public static final int defaultColorRes = R.color.defaultColorRes;
    public static final int disabledColor = R.color.disabledColor;
    public static final int hostSelectorDisabledTint = R.color.hostSelectorDisabledTint;
    public static final int hostSelectorEnabledTint = R.color.hostSelectorEnabledTint;
    public static final int itemBackground = R.color.itemBackground;
    public static final int linkColor = R.color.linkColor;
    public static final int passengerCardSelectedStroke = R.color.passengerCardSelectedStroke;
    public static final int passengerCardStroke = R.color.passengerCardStroke;
    public static final int passengerItemBackground = R.color.passengerItemBackground;
    /**
     * Like hostSelectorEnabledTint and hostSelectorDisabledTint above, these pair an enabled
     * colour with a disabled one.
     */
    public static final int selectorTintDisabled = R.color.selectorTintDisabled;
    public static final int selectorTintEnabled = R.color.selectorTintEnabled;
}
