/*
 * Analytics event for a payment-method change at booking step two, whose parameters are the
 * entries copied from the ticket's property map.
 */
package booking2

import analytics4.BaseTicketIxreNo
import params.AnalyticsEvent
import app.booking.analytics3.analyticsMap

public class PaymentMethodChangeEvent(analyticProperties: BaseTicketIxreNo) :
    AnalyticsEvent() {
    override fun name() = "booking.step2.payment_method.change"

    init {
        this.putAll(analyticProperties.analyticsMap())
    }
}
