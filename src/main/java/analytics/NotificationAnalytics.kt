/*
 * Records notification and push interactions as analytics events. The two interface callbacks for
 * a source reuse the public helpers with the fixed type "notifications". The helpers themselves
 * let a caller pass any type.
 */
package analytics

import analytics.notification.NotificationIxreNo
import analytics3.MarketingPushClickEvent
import analytics3.PushClickEvent
import analytics3.SystemAlertClickEvent
import analytics3.SystemAlertShowEvent
import eventlogger.AnalyticsEventLogger
import widget.tracking.AnalyticsTracker

internal class NotificationAnalytics(analyticsEventLogger: AnalyticsEventLogger) : BaseAnalyticsTracker(analyticsEventLogger), AnalyticsTracker {

    override fun trackSourceEvent(source: String, isActive: Boolean) {
        logNotification(source, isActive, NOTIFICATION_SOURCE)
    }

    fun logNotification(source: String, isActive: Boolean, type: String) {
        logTimedEvent(SystemAlertClickEvent(source, isActive, type))
    }

    fun logNotificationType(source: String, type: String) {
        logTimedEvent(SystemAlertShowEvent(source, type))
    }

    override fun setSource(source: String) {
        logNotificationType(source, NOTIFICATION_SOURCE)
    }

    override fun onEventAdded(params: NotificationIxreNo) {
        logTimedEvent(MarketingPushClickEvent(params))
    }

    /**
     * This override sends a push click event through logTimedEvent rather than through the base
     * logEvent.
     */
    override fun logEvent(params: NotificationIxreNo) {
        logTimedEvent(PushClickEvent(params))
    }

    companion object {
        private const val NOTIFICATION_SOURCE = "notifications"
    }
}
