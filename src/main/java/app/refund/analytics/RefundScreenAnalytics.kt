/*
 * Calls the base tracker's logTimedEvent with a new SecurityInfoTapEvent each time the screen
 * reports itself shown.
 */
package app.refund.analytics

import analytics.BaseAnalyticsTracker
import app.analytics.AnalyticsEventLogger
import refund.analytics.SecurityInfoTapEvent
import tracking.AnalyticsAware

class RefundScreenAnalytics(
    analyticsEventLogger: AnalyticsEventLogger,
) : BaseAnalyticsTracker(analyticsEventLogger),
    AnalyticsAware {
    override fun onScreenShown() {
        logTimedEvent(SecurityInfoTapEvent())
    }
}
