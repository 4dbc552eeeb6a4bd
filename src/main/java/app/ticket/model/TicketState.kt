package app.ticket.model

/** What the order changes screen shows: the changes with the brand, a time note, or an error. */
interface TicketState
