/*
 * Fare options that state availability either as one fixed FareAvailability or as two states split
 * by a Duration threshold.
 */
package app.search.state

import kotlin.time.Duration

sealed interface FareAvailabilityOption : FareOption {

    class SingleStateOption(val state: FareAvailability) : FareAvailabilityOption

    class PriceRangeOption(
        val threshold: Duration,
        val moreThanState: FareAvailability,
        val lessThanState: FareAvailability
    ) : FareAvailabilityOption
}
