/*
 * Pairs a location code with whether it is the departure or the arrival.
 */
package travel.search

import app.transport.codes.LocationCode

data class TravelLocation(
    val location: LocationCode,
    val type: LocationType,
) {
    enum class LocationType {
        DEPARTURE,
        ARRIVAL,
        ;
    }
}
