/*
 * Records a click on an Order Changes action button. The base class fills the account, ticket and
 * change fields, and this class then adds the action's name under action_choice.
 */
package app.orderchanges

import app.ticket.action.TicketActionHandler
import flight.change.ChangeSet
import ru.zenvinex.api.booking.model.BaseTicketResponse
import ru.zenvinex.core.main.utils.toLowerCaseEnglish

/**
 * Emitted when user clicks an action button on the Order Changes screen
 */
internal class OrderChangeClickEvent(
    action: TicketActionHandler.RequestAction,
    ticketInfo: BaseTicketResponse,
    accountId: String,
    orderChanges: ChangeSet,
) : OrderChangeEvent(ticketInfo, orderChanges, accountId) {

    override val eventName = "orders.order.changes.click"

    init {
        put("action_choice", action.name.toLowerCaseEnglish())
    }
}
