package app.search.state

import kotlin.time.Duration

/**
 * The refund option of a fare: one availability, or one up to a time before departure
 * (moreThanState) and another within it (lessThanState).
 */
sealed interface SearchState : FareOption {
    class SingleState(val state: FareAvailability) : SearchState
    class RangeState(
        val threshold: Duration,
        val moreThanState: FareAvailability,
        val lessThanState: FareAvailability,
    ) : SearchState
}
