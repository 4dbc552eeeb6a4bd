/*
 * Adapts a port row to the route-option interface, deriving the code encoding, transport type and
 * station code type from the numeric port type column.
 */
package ru.zenvinex.suggests.android.data.model

import app.transport.codes.LocationCode
import app.geo2.GeoPoint
import isocodes.CountryCode
import app.route.model.RouteQuery
import ru.zenvinex.core.main.model.Translation

data class PortEntity(
    private val id: Int,
    private val countryCodeColumn: String,
    private val cityCodeColumn: String,
    private val cityEncodingColumn: LocationCode.Encoding,
    private val portCodeColumn: String,
    private val lat: Double?,
    private val lon: Double?,
    private val portTypeColumn: Int,
    private val searchIndex: String,
    private val weightIndex: String,
    private val portName: Translation,
    private val cityName: Translation
) : RouteQuery.RouteOption {

    private val coordinates: GeoPoint? = if (lat != null && lon != null) GeoPoint(lat, lon) else null

    /**
     * The city code keeps its own stored encoding, whatever the port type.
     */
    override val cityCode: LocationCode = LocationCode(cityCodeColumn, cityEncodingColumn)
    private val portCode: LocationCode = LocationCode(
        portCodeColumn,
        when (portTypeColumn) {
            1, 2, 3 -> LocationCode.Encoding.IATAX
            4 -> LocationCode.Encoding.RZD
            else -> error("Неизвестный тип порта")
        }
    )
    /**
     * For example, type 2 yields TRAIN with IATAX encoding, while type 4 also yields TRAIN but
     * with RZD encoding.
     */
    private val transportType: RouteQuery.RouteOption.TransportType = when (portTypeColumn) {
        1 -> RouteQuery.RouteOption.TransportType.AIRPLANE
        2 -> RouteQuery.RouteOption.TransportType.TRAIN
        3 -> RouteQuery.RouteOption.TransportType.BUS
        4 -> RouteQuery.RouteOption.TransportType.TRAIN
        else -> RouteQuery.RouteOption.TransportType.UNKNOWN
    }
    /**
     * Only type 4 reports RZD station codes; every other type reports IATA.
     */
    private val source: RouteQuery.RouteOption.StationCodeType =
        if (portTypeColumn == 4) RouteQuery.RouteOption.StationCodeType.RZD else RouteQuery.RouteOption.StationCodeType.IATA

    override val arrivalCity: LocationCode get() = portCode

    override val codeType: RouteQuery.RouteOption.StationCodeType get() = source
    override val type: RouteQuery.RouteOption.TransportType get() = transportType
    override val typeLabel: Translation get() = portName
    override val subtitle: Translation get() = cityName
    override val title: Translation get() = portName
    /**
     * A blank country column falls back to RU before validation.
     */
    override val label: String get() = CountryCode.requireValid(countryCodeColumn.ifBlank { "RU" }).getCode()
    override val brand: GeoPoint? get() = coordinates
    /**
     * Departure and arrival both return the port code.
     */
    override val departureCity: LocationCode get() = arrivalCity

    companion object
}
