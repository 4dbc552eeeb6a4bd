package ru.zenvinex.api.booking.model.searchfare.domain

/**
 * Exchange availability.
 * TicketFare can be exchangeable for a fee, based on time restrictions (e.g. may be exchangeable up to 2 hours until departure, then paid)
 *
 *
 */

sealed interface ExchangeOption : TariffOption {

    /**
     * Exchange [state] does not depend on the time left until departure
     */
    class NoRestriction(
        val state: OptionState,
    ) : ExchangeOption

    /**
     * [moreThanState] applies when more than [minutes] are left until departure,
     * [lessThanState] applies when less than [minutes] are left
     */
    class WithTimeRestriction(
        val minutes: Int,
        val moreThanState: OptionState,
        val lessThanState: OptionState
    ) : ExchangeOption
}
