/*
 * Ticket UI state with a required time description and an email that may be null.
 */
package app.ticket.model

class EmailTimeDescriptionState(
    val email: String?,
    val timeDescription: String,
) : TicketState
