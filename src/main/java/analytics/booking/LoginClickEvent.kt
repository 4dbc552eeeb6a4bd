/*
 * Logs a login click. It extends AnalyticsEvent directly, but puts the same ticket parameters that
 * BookingEvent puts.
 */
package analytics.booking

import analytics4.BaseTicketIxreNo
import app.booking.analytics3.analyticsMap
import params.AnalyticsEvent

class LoginClickEvent(
    params: BaseTicketIxreNo,
) : AnalyticsEvent() {

    init {
        putParams(params.analyticsMap())
    }

    override val eventName: String get() = "booking.step1.login.click"
}
