package app.search.state

/**
 * Either one fixed availability or two states split by a threshold.
 */
sealed interface FareAvailabilityOption : FareOption {

    class SingleStateOption(val state: FareAvailability) : FareAvailabilityOption

    class PriceRangeOption(
        val threshold: Long,
        val moreThanState: FareAvailability,
        val lessThanState: FareAvailability
    ) : FareAvailabilityOption
}
