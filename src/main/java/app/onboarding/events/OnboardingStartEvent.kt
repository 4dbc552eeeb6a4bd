/*
 * Analytics event for onboarding start, sent with no extra parameters.
 */
package app.onboarding.events

import params.AnalyticsEvent

class OnboardingStartEvent : AnalyticsEvent() {

    override fun eventName(): String = "app.onboarding.start"
}
