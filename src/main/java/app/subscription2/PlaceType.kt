package app.subscription2

/**
 * Marks whether a BraraRiaPart code names a city or an airport.
 */
enum class PlaceType {
    CITY, AIRPORT
}
