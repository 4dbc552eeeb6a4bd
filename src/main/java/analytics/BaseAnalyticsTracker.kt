package analytics

import app.analytics8.AnalyticsEventLogger
import params.AnalyticsEvent
import params.BasicParams

internal abstract class BaseAnalyticsTracker(private val analyticsEventLogger: AnalyticsEventLogger) {

    protected val logger: AnalyticsEventLogger
        get() = analyticsEventLogger

    /**
     * Uses sendEvent, and logTimedEvent below uses trackEvent, so callers choose the channel per
     * event.
     */
    fun BasicParams.logEvent() {
        analyticsEventLogger.sendEvent(eventName, getParams())
    }

    fun AnalyticsEvent.logTimedEvent() {
        analyticsEventLogger.trackEvent(eventName, getParams())
    }
}
