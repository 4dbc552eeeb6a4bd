package app.search.filter

import value.types.TransportType

/**
 * Фильтр по видам транспорта.
 */
data class TransportModeFilter(
    val selectedModes: Set<TransportType>
) : FilterCriterion
