/*
 * Records a feedback form submission, with type nps_smile and a source supplied by the caller.
 */
package app.survey

import params.AnalyticsEvent

internal class FeedbackFormSubmitEvent(private val source: String): AnalyticsEvent() {

    init {
        put("type", "nps_smile")
        put("source", source)
    }

    override fun eventName(): String = "survey.feedback_form.submit"
}
