/*
 * Wraps each selected airline in a map keyed "value", keeping list order.
 */
package app.filters

import app.search.filter.AirlineFilter

internal object AirlinesFilterMapper : Function1<AirlineFilter, Any> {
    override fun invoke(filter: AirlineFilter): Any = filter.selectedAirlines.map { mapOf("value" to it) }
}
