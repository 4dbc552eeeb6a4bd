package app.onboarding.events

import onboarding.OnboardingScreen
import params.AnalyticsEvent

/**
 * Event named app.onboarding.close, carrying only the screen it closed from.
 */
class OnboardingCloseEvent(currentScreen: OnboardingScreen) : AnalyticsEvent() {

    init {
        putParam("screen", currentScreen.screenId()) // id экрана, с которого был сделан переход
    }

    override fun eventName(): String = "app.onboarding.close"
}
