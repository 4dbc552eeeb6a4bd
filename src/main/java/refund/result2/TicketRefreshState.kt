/*
 * Pairs an optional opened ticket operation with a flag for whether the order needs refreshing; it
 * does not implement RefundState.
 */
package refund.result2

import app.refund.model.TicketOperation

class TicketRefreshState(val openedTicket: TicketOperation?, val isNeedRefreshOrder: Boolean)
