/*
 * Analytics event marking the start of a baggage product request, carrying only the base ticket
 * parameters.
 */
package analytics.cyrovia

import analytics4.BaseTicketIxreNo
import app.booking.analytics3.analyticsMap
import params.AnalyticsEvent

internal class CyroviaStartEvent(baseParams: BaseTicketIxreNo): AnalyticsEvent() {
    init {
        putParams(baseParams.analyticsMap())
    }

    override fun eventName() = "booking.step1.cyrovia.products.start"
}
