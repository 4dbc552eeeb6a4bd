/*
 * Records price change interactions as analytics events: one when the changed price is displayed
 * and one for the button click. Each carries the old and new amounts as given, plus the nullable
 * order token.
 */
package analytics

import analytics.events2.PriceChangeClickEvent
import analytics.events2.PriceChangeShowEvent
import app.analytics.events3.PriceChangeEvents
import eventlogger.AnalyticsEventLogger

internal class PriceChangeAnalytics(analyticsEventLogger: AnalyticsEventLogger) : BaseAnalyticsTracker(analyticsEventLogger), PriceChangeEvents {

    override fun sendPriceChangeClickEvent(
        oldPriceAmount: Long,
        newPriceAmount: Long,
        isClickSearchOrNextButton: Boolean,
        orderToken: String?
    ) {
        // Amounts are passed as raw Long values; no difference is computed here.
        logTimedEvent(
            PriceChangeClickEvent(oldPriceAmount, newPriceAmount, isClickSearchOrNextButton, orderToken)
        )
    }

    override fun sendPriceChangeDisplayEvent(
        oldPriceAmount: Long,
        newPriceAmount: Long,
        orderToken: String?
    ) {
        logTimedEvent(PriceChangeShowEvent(oldPriceAmount, newPriceAmount, orderToken))
    }
}
