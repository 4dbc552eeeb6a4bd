/*
 * Serializable sealed model of route queries. Every query has a departure city, a title, a
 * subtitle and a label. RouteOption adds the arrival city, the station code type and the transport
 * type. RouteLeg adds a passenger count, an optional cabin class and carrier, and a city code.
 */
package app.route.model

import app.geo2.GeoPoint
import app.transport.codes.LocationCode
import java.io.Serializable
import ru.zenvinex.core.main.model.Translation

sealed interface RouteQuery : Serializable {
    val departureCity: LocationCode
    val title: Translation
    val subtitle: Translation
    val label: String

    interface RouteOption : RouteQuery {
        val arrivalCity: LocationCode
        val codeType: StationCodeType
        val cityCode: LocationCode
        val type: TransportType
        val typeLabel: Translation
        val brand: GeoPoint?

        enum class StationCodeType { IATA, RZD }

        enum class TransportType { AIRPLANE, TRAIN, BUS, UNKNOWN }
    }

    interface RouteLeg : RouteQuery {
        val passengers: Int
        val cabinClass: String?
        val carrier: String?
        val cityCode: LocationCode
        val brand: GeoPoint?
    }
}
