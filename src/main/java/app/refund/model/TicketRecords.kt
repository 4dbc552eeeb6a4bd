/*
 * Wraps a list of ticket records into one value.
 */
package app.refund.model

class TicketRecords(
    val records: List<TicketRecord>,
)
