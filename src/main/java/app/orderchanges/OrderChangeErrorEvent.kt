package app.orderchanges

import app.ticket.action.TicketActionHandler
import ru.zenvinex.api.booking.model.BaseTicketResponse
import ru.zenvinex.core.main.utils.toLowerCaseEnglish

/**
 * Emitted when an error occurs while processing user action on the Order Changes screen
 */
internal class OrderChangeErrorEvent(
    action: TicketActionHandler.AcceptAction,
    ticketInfo: BaseTicketResponse,
    accountId: String,
) : OrderChangeEvent(ticketInfo, null, accountId) {

    override val eventName = "orders.order.changes.error"

    init {
        // A null change set is passed to the base class, so "changes" is always null in this
        // event. The lowercased action name is stored under action_type.
        put("action_type", action.name.toLowerCaseEnglish())
    }
}
