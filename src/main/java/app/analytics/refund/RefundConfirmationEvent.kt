/*
 * Event for the cancellation confirmation step, adding to the base order parameters whether the
 * user confirmed cancelling seats.
 */
package app.analytics.refund

import analytics4.BaseTicketIxreNo
import app.refund.analytics2.RefundAnalyticsUserParams

internal class RefundConfirmationEvent(
    cancelSeats: Boolean,
    userParams: RefundAnalyticsUserParams,
    properties: BaseTicketIxreNo
) : BaseOrderEvent(userParams, properties) {

    init {
        // Holds the cancelSeats flag as given.
        addParam("is_cancellation_confirmed", cancelSeats)
    }

    override fun eventName(): String {
        return "order_refund.confirmation"
    }
}
