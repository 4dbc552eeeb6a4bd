/*
 * Holds the outcome of book-and-issue: either a booked ticket state or a SearchException built
 * from a failure reply.
 */
package ru.zenvinex.booking.data.network.api

import ru.zenvinex.booking.data.network.model.TicketBookedStateJson
import search.model.SearchException

sealed interface BookAndIssueResponseJson {
	class Success(val ticketBookedState: TicketBookedStateJson) : BookAndIssueResponseJson
	class Error(val error: SearchException) : BookAndIssueResponseJson
}
