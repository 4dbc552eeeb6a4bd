package app.passenger.tariff

/**
 * Internal to this module and separate from the Tariff type hierarchy.
 */
internal enum class PassengerTariffType {
    UNKNOWN,
    FULL,
    CHILD,
    CHILD17,
    FREE_CHILD,
    ADDITIONAL_FREE_CHILD,
    JUNIOR,
    SENIOR,
    BACKWARD_WAY_IN_ROUND_TRIP_WITH_DISCOUNT,
    BACKWARD_WAY_IN_ROUND_TRIP_WITH_DISCOUNT_FOR_UPPER_PLACES,
    PUPIL,
    KUPEK,
    SINGLE,
    CHILD_BACKWARD_WAY_IN_ROUND_TRIP_WITH_DISCOUNT,
    CHILD_BACKWARD_WAY_IN_ROUND_TRIP_WITH_DISCOUNT_FOR_UPPER_PLACES,
    BIRTHDAY,
    BIRTHDAY_ACCOMPANYING,
}
