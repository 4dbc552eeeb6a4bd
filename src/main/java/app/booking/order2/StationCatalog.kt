/*
 * Lookup tables of airlines and transport stations, each keyed by a string code; the station map
 * may be null.
 */
package app.booking.order2

import ru.zenvinex.api.booking.model.AirlineJson
import ru.zenvinex.core.main.model.TransportStation

interface StationCatalog {
    val airlines: Map<String, AirlineJson>
    val transportStations: Map<String, TransportStation>?
}
