/*
 * A quick-filter action holding one isBaggageIncluded flag, compared by value.
 */
package flightfilter

data class ShowOnlyWithLuggage(val isBaggageIncluded: Boolean) : QuickFilterAction
