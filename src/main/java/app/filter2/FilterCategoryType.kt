/*
 * Lists the filter categories, each with a fixed positionIndex that runs from 1 for VEHICLE to 7
 * for TRIP_OPTIONS.
 */
package app.filter2

enum class FilterCategoryType(val positionIndex: Int) {
    VEHICLE(positionIndex = 1),
    BAGGAGE(positionIndex = 2),
    TRANSFER(positionIndex = 3),
    TRANSFER_DURATION(positionIndex = 4),

    ONE_WAY_TRAVEL_TIME(positionIndex = 5),

    TRIP(positionIndex = 6),
    TRIP_OPTIONS(positionIndex = 7);
}
