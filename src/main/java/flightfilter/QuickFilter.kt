/*
 * Holds the quick-filter state as three flags: direct-only, baggage included, and baggage switch
 * shown.
 */
package flightfilter

data class QuickFilter(
    val isDirectSelected: Boolean,
    val isBaggageIncluded: Boolean,
    val isBaggageSwitchVisible: Boolean
)
