package analytics

import app.analytics.events3.FlowPropertiesEvents
import analytics4.BaseTicketIxreNo
import booking2.PaymentMethodChangeEvent
import eventlogger.AnalyticsEventLogger

/** Booking step 2's payment tracker: the ticket parameters go out unchanged in one timed event. */
internal class ScreenAnalytics2(analyticsEventLogger: AnalyticsEventLogger) : BaseAnalyticsTracker(analyticsEventLogger), FlowPropertiesEvents {

    override fun sendFlowPropertiesEvent(params: BaseTicketIxreNo) {
        logTimedEvent(PaymentMethodChangeEvent(params))
    }
}
