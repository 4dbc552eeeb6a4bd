package app.ticket.check

/** What the search results dependencies hand out as their filter state; its users call no members of it. */
interface TicketSource
