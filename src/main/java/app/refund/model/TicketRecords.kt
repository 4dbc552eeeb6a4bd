package app.refund.model

/**
 * Holds a list of TicketRecord. Each record has its blocks, and each block has its tickets.
 */
internal class TicketRecords(
    val records: List<TicketRecord>,
)
