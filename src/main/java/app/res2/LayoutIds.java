package app.res2;

/** Ids of the app's resources, under the names the code reads them by. */
public final class LayoutIds {
    public static final int addonSwitchItem = R.layout.addonSwitchItem;
    public static final int seatMapLegendRow = R.layout.seatMapLegendRow;
}
