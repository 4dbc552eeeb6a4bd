/*
 * Groups the coordinates, the city and the country of one geo result.
 */
package ru.zenvinex.geo_location.data.network.model

class GeoResponse (
    val geo: CoordinatesResponse,
    val city: CityResponse,
    val country: CountryResponse
)
