/*
 * A record for one transport type holding its ticket blocks; its record index is private.
 */
package app.refund.model

class TicketRecord(
    val type: TransportType,
    private val recordIndex: Int,
    val ticketsBlock: List<TicketBlock>,
)
