package app.refund.model

/**
 * A group of tickets inside a TicketRecord.
 */
internal class TicketBlock(
    val tickets: List<TicketInfo>,
)
