/*
 * Builds the analytics event for a failed baggage product load by joining the base ticket
 * parameters with a fixed failure status and the error's message.
 */
package analytics.cyrovia

import app.booking.analytics3.analyticsMap
import analytics4.BaseTicketIxreNo
import params.AnalyticsEvent

internal class CyroviaErrorEvent(
    baseParams: BaseTicketIxreNo,
    error: Throwable
): AnalyticsEvent() {
    init {
        // On a key clash the right-hand map wins, so these two entries override base parameters
        // with the same names; error_message may be null.
        putParams(
            baseParams.analyticsMap() +
                    mapOf(
                        "error_status" to "fail",
                        "error_message" to error.message
                    )
        )
    }

    override fun eventName() = "booking.step1.cyrovia.products.error"
}
