/*
 * Forwards each main-flow properties object to logTimedEvent as a payment method change event,
 * with no checks or changes on the way.
 */
package analytics

import app.analytics.events3.MainFlowEvents
import booking.thanks.PaymentMethodChangeAnalytics
import eventlogger.AnalyticsEventLogger
import ru.zenvinex.analytics.common.MainFlowAnalyticProperties

internal class MainFlowAnalytics(analyticsEventLogger: AnalyticsEventLogger) : BaseAnalyticsTracker(analyticsEventLogger), MainFlowEvents {

    override fun sendMainFlowEvent(properties: MainFlowAnalyticProperties) {
        logTimedEvent(PaymentMethodChangeAnalytics(properties))
    }
}
