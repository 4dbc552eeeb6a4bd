package ru.zenvinex.booking.data.network.api

import ru.zenvinex.booking.data.network.model.TicketBookedStateJson
import ru.zenvinex.booking.data.network.model.TicketIssuedStateJson
import search.model.SearchException

/**
 * Four outcomes; TicketCheckingEmpty carries no payload and is one shared instance.
 */
sealed interface TicketChecking {
    object TicketCheckingEmpty : TicketChecking
    /**
     * Payloads are private, so outside code can only tell cases apart by type.
     */
    class TicketCheckingError(private val error: SearchException) : TicketChecking
    class TicketBookedState(private val bookedStateJson: TicketBookedStateJson) : TicketChecking
    class TicketIssuedState(private val issuedStateJson: TicketIssuedStateJson) : TicketChecking
}
