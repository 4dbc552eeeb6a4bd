/*
 * Analytics event that, on construction, copies the combined booking analytics map from the given
 * properties into its params and reports a fixed event name.
 */
package booking.thanks

import params.AnalyticsEvent
import ru.zenvinex.analytics.common.MainFlowAnalyticProperties

class PaymentMethodChangeAnalytics(
    analyticProperties: MainFlowAnalyticProperties,
) :
    AnalyticsEvent() {

    init {
        putParams(analyticProperties.getCombinedBookingAnalyticsMap())
    }

    override fun getName() = "booking.thanks.payment_method.change"
}
