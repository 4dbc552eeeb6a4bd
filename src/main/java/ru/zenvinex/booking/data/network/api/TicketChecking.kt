/*
 * Outcome of checking a ticket: no data, an error, a booked state or an issued state, each held by
 * its own case.
 */
package ru.zenvinex.booking.data.network.api

import ru.zenvinex.booking.data.network.model.TicketBookedStateJson
import ru.zenvinex.booking.data.network.model.TicketIssuedStateJson
import search.model.SearchException

sealed interface TicketChecking {
    /**
     * Case with no payload, declared as a singleton object, so callers match it by type or
     * identity instead of constructing it.
     */
    object TicketCheckingEmpty : TicketChecking
    class TicketCheckingError(val error: SearchException) : TicketChecking
    class TicketBookedState(val bookedStateJson: TicketBookedStateJson) : TicketChecking
    class TicketIssuedState(val issuedStateJson: TicketIssuedStateJson) : TicketChecking
}
