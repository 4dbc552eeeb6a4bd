/*
 * Turns a tickets response into the operations that are still in progress, by filtering on status
 * and then mapping each category string to an enum value.
 */
package app.refund.mapping

import app.refund.model.TicketOperation
import ru.zenvinex.refund.data.network.model.TicketsJsonResponse

class TicketCategoryMapper() {

    fun mapCategories(response: TicketsJsonResponse): List<TicketOperation> {
        // Only the exact, case-sensitive statuses created and processing are kept, and unknown
        // categories are dropped. For example, active tickets with categories refund, pets and
        // other yield [REFUND, ANIMAL_TRANSFER].
        return response.tickets
            .filter { it.status == "created" || it.status == "processing" }
            .mapNotNull { ticket ->
                when (ticket.category) {
                    "void" -> TicketOperation.VOID
                    "refund" -> TicketOperation.REFUND
                    "exchange" -> TicketOperation.EXCHANGE
                    "additional_ticket" -> TicketOperation.CHILD_TICKET
                    "pets" -> TicketOperation.ANIMAL_TRANSFER
                    "additional_services" -> TicketOperation.SPECIAL_SERVICE
                    "passenger_info_change" -> TicketOperation.PASSENGER_DATA_CORRECTION
                    else -> null
                }
            }
    }
}
