package ticketstatus

/** The state of a passenger's flight ticket, as the ticket screens show it. */
enum class AviaTicketStatus { UNKNOWN, ISSUED, VOIDED, REFUNDED, EXCHANGED, REJECTED }
