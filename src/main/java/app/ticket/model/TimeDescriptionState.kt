/*
 * Ticket UI state carrying only a non-null time description text.
 */
package app.ticket.model

class TimeDescriptionState(
    val timeDescription: String
) : TicketState
