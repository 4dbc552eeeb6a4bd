/*
 * Mirrors nine R.layout ids under their R names: four railway passenger item variants, a railway
 * segment item, two further item layouts and two view layouts.
 */
package resources;

/** Ids of the app's resources, under the names the code reads them by. */
public final class TravelDetailsLayouts {
    /**
     * The four itemRailwayPassenger layouts are separate resources, so each variant has its own id
     * and its own layout file to edit.
     */
    public static final int itemRailwayPassengerAdult = R.layout.itemRailwayPassengerAdult;
    public static final int itemRailwayPassengerChildWithoutPlace = R.layout.itemRailwayPassengerChildWithoutPlace;
    public static final int itemRailwayPassengerErrorPlace = R.layout.itemRailwayPassengerErrorPlace;
    public static final int itemRailwayPassengerWithEmptyPlace = R.layout.itemRailwayPassengerWithEmptyPlace;
    public static final int itemRailwaySegment = R.layout.itemRailwaySegment;
    public static final int itemScrollingAirTariff = R.layout.itemScrollingAirTariff;
    public static final int itemSelectableBaggage = R.layout.itemSelectableBaggage;
    public static final int viewAirSegment = R.layout.viewAirSegment;
    public static final int viewAirTariff = R.layout.viewAirTariff;
}
