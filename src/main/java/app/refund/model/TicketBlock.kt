/*
 * A group of ticket entries; TicketRecord holds a list of these blocks.
 */
package app.refund.model

class TicketBlock(
    val tickets: List<TicketInfo>,
)
