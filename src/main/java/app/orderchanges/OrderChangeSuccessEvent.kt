package app.orderchanges

import app.ticket.action.TicketActionHandler
import ru.zenvinex.api.booking.model.BaseTicketResponse
import ru.zenvinex.core.main.utils.toLowerCaseEnglish

/**
 * Emitted when user successfully completes an action on the Order Changes screen
 */
internal class OrderChangeSuccessEvent(
    action: TicketActionHandler.RequestAction,
    ticketInfo: BaseTicketResponse,
    accountId: String,
) : OrderChangeEvent(ticketInfo, null, accountId) {

    override val eventName = "orders.order.changes.success"

    init {
        // A null change set is passed to the base class, so "changes" is always null in this
        // event. The lowercased action name is stored under action_type.
        put("action_type", action.name.toLowerCaseEnglish())
    }
}
