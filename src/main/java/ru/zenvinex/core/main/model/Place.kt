/*
 * Immutable record of one place: a required code, nullable airport, city and coordinate fields,
 * boolean kind flags and city-name translations. Nothing checks the fields against each other, so
 * several flags may be true at once.
 */
package ru.zenvinex.core.main.model

import isocodes.CountryCode
import app.transport.codes.LocationCode

data class Place(
    val code: String,
    val countryCode: CountryCode?,
    val airportCode : String?,
    val airportName: String?,
    val cityCode: LocationCode?,
    val cityName: String?,
    val cityNameIn: String?,
    val cityStatCounter: Int,
    val lat: Double?,
    val lng: Double?,
    val ufi: String?,
    val isAirport: Boolean,
    val isGeo: Boolean,
    val isRailRoadStation: Boolean,
    val isBusStation: Boolean,
    val isObject: Boolean,
    val isEmbed: Boolean,
    val ostrovokId: Int?,
    val cityNameTranslations: Translation,
)
