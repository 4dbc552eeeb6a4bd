/*
 * Wraps each selected departure in a map keyed "value"; an empty selection yields an empty list.
 */
package app.filters

import app.search.filter.DeparturesFilter

internal object DepartureAirportsMapper : Function1<DeparturesFilter, Any> {
    override fun invoke(filter: DeparturesFilter): Any {
        return filter.selectedDepartures.map { mapOf("value" to it) }
    }
}
