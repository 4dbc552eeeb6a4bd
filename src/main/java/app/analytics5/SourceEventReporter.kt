/*
 * Turns each of the four TextListener callbacks into a survey analytics event built from the given
 * source string and passes it to the inherited logTimedEvent.
 */
package app.analytics5

import analytics.BaseAnalyticsTracker
import app.analytics8.AnalyticsEventLogger
import app.callbacks.TextListener
import app.survey.FeedbackFormShowEvent
import app.survey.FeedbackFormSubmitEvent
import app.survey.NpsScoreClickEvent
import app.survey.NpsSmileShowEvent

class SourceEventReporter(analyticsEventLogger: AnalyticsEventLogger) :
    BaseAnalyticsTracker(analyticsEventLogger), TextListener {
    /**
     * Each callback maps to one fixed event type, which does not follow its name; for example,
     * onTextCleared logs an NpsSmileShowEvent.
     */
    override fun onTextEntered(source: String) {
        logTimedEvent(FeedbackFormShowEvent(source))
    }

    override fun onTextCleared(source: String) {
        logTimedEvent(NpsSmileShowEvent(source))
    }

    override fun onTextSelected(source: String) {
        logTimedEvent(FeedbackFormSubmitEvent(source))
    }

    override fun onTextRemoved(source: String) {
        logTimedEvent(NpsScoreClickEvent(source))
    }
}
