/*
 * Mirrors eighteen R.string ids in alphabetical order, seven in snake case and eleven in camel
 * case, each under its R name.
 */
package resources;

/** Ids of the app's resources, under the names the code reads them by. */
public final class StringResources {
    public static final int baggage_info_tariff_has_baggage = R.string.baggage_info_tariff_has_baggage;
    public static final int baggage_info_tariff_no_baggage = R.string.baggage_info_tariff_no_baggage;
    /**
     * The singular and plural forms, baggage_unavailable_for_tariff and
     * baggage_unavailable_for_tariffs, are two R entries, so each has its own id.
     */
    public static final int baggage_unavailable_for_tariff = R.string.baggage_unavailable_for_tariff;
    public static final int baggage_unavailable_for_tariffs = R.string.baggage_unavailable_for_tariffs;
    public static final int baggage_weight = R.string.baggage_weight;
    public static final int carriageLabel = R.string.carriageLabel;
    public static final int compartmentLabel = R.string.compartmentLabel;
    /**
     * no_baggage and StringRes.noBagsLabel are separate entries, so the two may carry different
     * text.
     */
    public static final int no_baggage = R.string.no_baggage;
    public static final int passengerAlreadyPlaced = R.string.passengerAlreadyPlaced;
    public static final int placeError = R.string.placeError;
    public static final int route_cities_title = R.string.route_cities_title;
    /**
     * Reads the same R.string.seatLabel as StringRes.seatLabel, so both fields hold one id.
     */
    public static final int seatLabel = R.string.seatLabel;
    public static final int seatNotSelected = R.string.seatNotSelected;
    public static final int seatSelected = R.string.seatSelected;
    public static final int select = R.string.select;
    public static final int tariffLabel = R.string.tariffLabel;
    public static final int tripRouteTitle = R.string.tripRouteTitle;
    public static final int unknownTransport = R.string.unknownTransport;
}
