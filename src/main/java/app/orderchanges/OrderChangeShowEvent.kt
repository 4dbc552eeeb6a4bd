/*
 * Records that the Order Changes screen was shown. The event is tagged with an action_choice label
 * taken from the change set's operation, and the base class adds the account, ticket and change
 * fields.
 */
package app.orderchanges

import flight.change.ChangeAction
import flight.change.ChangeSet
import ru.zenvinex.api.booking.model.BaseTicketResponse

/**
 * Emitted when Order Changes screen is shown
 */
internal class OrderChangeShowEvent(
    ticketInfo: BaseTicketResponse,
    orderChanges: ChangeSet,
    accountId: String,
) : OrderChangeEvent(ticketInfo, orderChanges, accountId) {

    override val eventName = "orders.order.changes.show"

    init {
        // This when expression has no else branch, so every operation value must map to a label
        // here.
        val action = when (orderChanges.operation) {
            ChangeAction.ACKNOWLEDGE -> "accept"
            ChangeAction.CONFIRM -> "accept_or_request"
            ChangeAction.CONTACT_SUPPORT -> "request"
            ChangeAction.EMPTY -> "empty"
        }
        put("action_choice", action)
    }
}
