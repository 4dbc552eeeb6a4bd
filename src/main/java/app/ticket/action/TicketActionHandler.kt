/*
 * Declares callbacks for actions on a ticket of an order. Each enum limits which actions a
 * callback accepts, and the retry, result and parameterised request callbacks also carry a
 * ChangeSet.
 */
package app.ticket.action

import flight.change.ChangeSet
import ru.zenvinex.api.booking.model.BaseTicketResponse

interface TicketActionHandler {

  /**
   * ACCEPT appears in both AcceptAction and RequestAction, so the callback that receives it, not
   * the constant name, tells which path was taken.
   */
  enum class AcceptAction {
    ACCEPT
  }

  enum class RetryAction {
    RETRY, SEND_REQUEST
  }

  enum class RequestAction {
    ACCEPT, REFUND_REQUEST, EXCHANGE_REQUEST
  }

  fun onAcceptAction(
      action: AcceptAction,
      ticket: BaseTicketResponse,
      orderId: String
  )

  fun onRetryAction(
      action: RetryAction,
      ticket: BaseTicketResponse,
      orderId: String,
      changeSet: ChangeSet
  )

  fun onActionRequest(
      action: RequestAction,
      ticket: BaseTicketResponse,
      orderId: String
  )

  fun onActionResult(
      ticket: BaseTicketResponse,
      orderId: String,
      changeSet: ChangeSet
  )

  fun onActionRequestWithParams(
      action: RequestAction,
      ticket: BaseTicketResponse,
      orderId: String,
      changeSet: ChangeSet,
  )
}
