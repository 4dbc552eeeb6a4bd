/*
 * Criterion holding selected transport codes, with value equality as a data class.
 */
package app.search.filter

import value.types.TransportCode

data class AirplaneTypeFilter(val selectedCodes: Set<TransportCode>) : FilterCriterion
