/*
 * Gives analytics trackers two ways to send an event's name and params through the shared
 * AnalyticsEventLogger: logEvent calls sendEvent and logTimedEvent calls trackEvent. Subclasses
 * use the extension forms on BasicParams or AnalyticsEvent receivers, while the JvmName-renamed
 * forms accept any BaseParams.
 */
package analytics

import app.analytics8.AnalyticsEventLogger
import params.AnalyticsEvent
import params.BaseParams
import params.BasicParams

abstract class BaseAnalyticsTracker(private val analyticsEventLogger: AnalyticsEventLogger) {

    protected val logger: AnalyticsEventLogger
        get() = analyticsEventLogger

    fun BasicParams.logEvent() {
        analyticsEventLogger.sendEvent(eventName, getParams())
    }

    fun AnalyticsEvent.logTimedEvent() {
        analyticsEventLogger.trackEvent(eventName, getParams())
    }

    // The same, for callers that pass the event as an argument.
    @JvmName("logEventOf")
    fun logEvent(event: BaseParams) = analyticsEventLogger.sendEvent(event.eventName, event.getParams())

    @JvmName("logTimedEventOf")
    fun logTimedEvent(event: BaseParams) = analyticsEventLogger.trackEvent(event.eventName, event.getParams())
}
