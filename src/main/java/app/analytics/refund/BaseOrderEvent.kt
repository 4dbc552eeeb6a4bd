/*
 * Base for refund and exchange events built from RefundAnalyticsUserParams and BaseTicketIxreNo.
 * Its init block runs before any subclass init block, so these account, order, currency, flight
 * and price parameters are added first and subclasses append their own afterwards.
 */
package app.analytics.refund

import analytics4.BaseTicketIxreNo
import app.booking.analytics3.flightMap
import app.booking.analytics3.priceMap
import app.refund.analytics2.RefundAnalyticsUserParams
import params.AnalyticsEvent

internal abstract class BaseOrderEvent(
    userParams: RefundAnalyticsUserParams,
    properties: BaseTicketIxreNo
) : AnalyticsEvent() {

    init {
        addParam("account_id", userParams.accountId)
        addParam("email", userParams.email)
        addParam("source", userParams.source)
        // The order, payment and ticket parts are nullable; safe calls pass null instead of
        // throwing when a part is missing.
        val orderParams = properties.orderIxreNo
        addParam("order_number", orderParams?.orderNumber)
        val paymentParams = properties.paymentIxreNo
        // BaseRefundEvent adds this same key again after this block when payment data is present.
        addParam("refund_currency_to_rub", paymentParams?.currencyRate)
        val ticketParams = properties.ticketIxreNo
        // Flight and price maps are merged in bulk; a null part gives addParams a null map.
        addParams(ticketParams?.flightMap())
        addParams(paymentParams?.priceMap())
    }
}
