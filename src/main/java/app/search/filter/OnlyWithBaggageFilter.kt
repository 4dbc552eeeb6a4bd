package app.search.filter

/**
 *
 * @param enabled - true if only with baggage
 */
data class OnlyWithBaggageFilter(val enabled: Boolean) : FilterCriterion
