/*
 * Wraps each selected arrival in a map keyed "value"; an empty selection yields an empty list.
 */
package app.filters

import app.search.filter.ArrivalsFilter

internal object ArrivalAirportsMapper : Function1<ArrivalsFilter, Any> {
    override fun invoke(filter: ArrivalsFilter): Any {
        return filter.selectedArrivals.map { mapOf("value" to it) }
    }
}
