/*
 * Answers every FilterListener change notification by passing a new NpsStoreShownEvent, which
 * takes no arguments, to the inherited logTimedEvent.
 */
package app.analytics5

import analytics.BaseAnalyticsTracker
import app.analytics8.AnalyticsEventLogger
import app.callbacks.FilterListener
import app.survey.NpsStoreShownEvent

class StartEventReporter(analyticsEventLogger: AnalyticsEventLogger): BaseAnalyticsTracker(analyticsEventLogger),
    FilterListener {
    override fun notifyChanged() {
        logTimedEvent(NpsStoreShownEvent())
    }
}
