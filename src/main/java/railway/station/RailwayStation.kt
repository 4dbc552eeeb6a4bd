/*
 * Immutable station record of code, city name and station name, with value equality from the data
 * class.
 */
package railway.station

data class RailwayStation(
    val code: String,
    val cityName: String,
    val stationName: String,
)
