/*
 * Event for showing the exchange screen, adding to the base order parameters whether a voluntary
 * exchange is available.
 */
package app.analytics.refund

import analytics4.BaseTicketIxreNo
import app.refund.analytics2.RefundAnalyticsUserParams

internal class ExchangeShowEvent(
    voluntaryAvailable: Boolean,
    userParams: RefundAnalyticsUserParams,
    properties: BaseTicketIxreNo
) : BaseOrderEvent(userParams, properties) {

    init {
        // Sent as the voluntaryAvailable flag given by the caller.
        addParam("is_order_exchange_allowed", voluntaryAvailable)
    }

    override fun eventName(): String {
        return "order_exchange.show"
    }
}
