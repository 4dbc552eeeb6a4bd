/*
 * Carries a city's code, its country code and its localized names.
 */
package ru.zenvinex.geo_location.data.network.model

class CityResponse (
    val code: String,
    val countryCode: String,
    val name: GeoNameResponse
)
