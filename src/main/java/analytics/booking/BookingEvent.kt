/*
 * Base booking analytics event that puts the shared ticket parameters when a subclass is
 * constructed.
 */
package analytics.booking

import analytics4.BaseTicketIxreNo
import app.booking.analytics3.analyticsMap
import params.AnalyticsEvent

abstract class BookingEvent(params: BaseTicketIxreNo) : AnalyticsEvent() {
    init {
        putParams(params.analyticsMap())
    }
}
