package ru.zenvinex.geo_location.data.network.model

/**
 * The country of the user's location, as the geo endpoint returns it: its code and names.
 */
class CountryResponse (
    val code: String,
    val name: GeoNameResponse
)
