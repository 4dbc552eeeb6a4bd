/*
 * Adapts a city row to the route-leg interface by mapping its stored columns onto the interface's
 * properties.
 */
package ru.zenvinex.suggests.android.data.model

import app.transport.codes.LocationCode
import app.geo2.GeoPoint
import isocodes.CountryCode
import app.route.model.RouteQuery
import ru.zenvinex.core.main.model.Translation

data class CityEntity(
    private val id: Int,
    private val countryCodeColumn: String,
    private val cityCodeColumn: String,
    private val cityStatCounter: Int,
    private val lat: Double?,
    private val lon: Double?,
    private val ufi: String?,
    private val searchIndex: String,
    private val weightIndex: String,
    private val ostrovokId: String?,
    private val cityName: Translation,
    private val encoding: LocationCode.Encoding
) : RouteQuery.RouteLeg {
    /**
     * Coordinates are built only when both lat and lon are non-null; otherwise brand is null.
     */
    private val coordinates: GeoPoint? = if (lat != null && lon != null) GeoPoint(lat, lon) else null

    /**
     * Built once at construction from the raw code and its encoding; departureCity returns this
     * same object.
     */
    override val cityCode: LocationCode = LocationCode(cityCodeColumn, encoding)

    override val departureCity: LocationCode get() = cityCode
    override val title: Translation get() = subtitle
    /**
     * carrier passes through ufi unchanged, and cabinClass does the same with ostrovokId.
     */
    override val carrier: String? get() = ufi
    override val subtitle: Translation get() = cityName
    /**
     * Recomputed from the country column on every read rather than cached.
     */
    override val label: String get() = CountryCode.requireValid(countryCodeColumn).getCode()
    override val brand: GeoPoint? get() = coordinates
    override val passengers: Int get() = cityStatCounter

    override val cabinClass: String? get() = ostrovokId
}
