package app.search.filter2

import app.search.filter.TransportModeFilter
import app.search.model.CarrierFilter
import value.types.TransportType

class TransportModesFilter(
    allowedTransportModes: Collection<TransportType>
) : CarrierFilter {

    private val allowedTransportModes: Set<TransportType> = allowedTransportModes.toSet()

    /**
     * Checks the given collection: an empty one throws IllegalStateException, so types always
     * holds at least one mode.
     */
    init {
        if (allowedTransportModes.isEmpty()) error("Должен существовать хотя бы один тип транспорта")
    }

    override val types: Set<TransportType>
        get() = allowedTransportModes

    fun applyTo(target: TransportModeFilter): app.search.filter.TransportModeFilter =
        app.search.filter.TransportModeFilter(target.selectedModes intersect types)

}
