/*
 * Analytics event for a booking-cancellation click at booking step two, whose parameters are the
 * entries copied from the ticket's property map.
 */
package booking2

import analytics4.BaseTicketIxreNo
import params.AnalyticsEvent
import app.booking.analytics3.analyticsMap

internal class BookingCancellationClickEvent(
    analyticProperties: BaseTicketIxreNo
) : AnalyticsEvent() {
    override fun name(): String = "booking.step2.booking_cancellation.click"

    init {
        this.putAll(analyticProperties.analyticsMap())
    }
}
