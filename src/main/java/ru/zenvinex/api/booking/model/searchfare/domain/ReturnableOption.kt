package ru.zenvinex.api.booking.model.searchfare.domain

/**
 * Returnable availability.
 * TicketFare can be returnable for a fee, based on time restrictions (e.g. may be returnable up to 2 hours until departure, then paid)
 *
 *
 */

sealed interface ReturnableOption: TariffOption {

    /**
     * Return [state] does not depend on the time left until departure
     */
    class NoRestriction(
        val state: OptionState,
    ) : ReturnableOption

    /**
     * [moreThanState] applies when more than [minutes] are left until departure,
     * [lessThanState] applies when less than [minutes] are left
     */
    class WithTimeRestriction(
        val minutes: Int,
        val moreThanState: OptionState,
        val lessThanState: OptionState
    ) : ReturnableOption
}
