/*
 * Builds the onboarding submit analytics event: it always records the current screen id and, only
 * when location-reject data is given, adds language and currency as name/value pairs.
 */
package app.onboarding.events

import tracking.LocationRejectData
import onboarding.OnboardingScreen
import params.AnalyticsEvent

class OnboardingSubmitEvent(
    currentScreen: OnboardingScreen,
    onboardingLocationRejectParameter: LocationRejectData?
) : AnalyticsEvent() {

    override val eventName = "app.onboarding.submit"

    init {
        putParam("screen", currentScreen.screenId())

        // A null reject parameter leaves the "parameters" key out entirely rather than sending an
        // empty list.
        if (onboardingLocationRejectParameter != null) {
            putParam(
                "parameters", listOf(
                    mapOf(
                        "name" to "language",
                        "value" to onboardingLocationRejectParameter.language()
                    ),
                    mapOf(
                        "name" to "currency",
                        "value" to onboardingLocationRejectParameter.currency()
                    )
                )
            )
        }
    }

    override fun eventName(): String = eventName
}
