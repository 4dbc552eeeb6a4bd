/*
 * Place counters: lower and upper for two classes, aisle and window for sedentary;
 * StepperRailwayItem gives each an index.
 */
package railway.item

enum class PlacesCountType {
    COMPARTMENT_LOWER_PLACES_COUNT,
    COMPARTMENT_UPPER_PLACES_COUNT,
    RESERVED_SEATS_LOWER_PLACES_COUNT,
    RESERVED_SEATS_UPPER_PLACES_COUNT,
    SEDENTARY_AISLE_PLACES_COUNT,
    SEDENTARY_WINDOW_PLACES_COUNT,
}
