/*
 * Pairs the from and to stations of a trip, and as a data class it compares by value.
 */
package seating2

import railway.station.RailwayStation

data class TravelVector(
    val from: RailwayStation,
    val to: RailwayStation
)
