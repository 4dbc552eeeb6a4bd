package app.onboarding.events

import onboarding.OnboardingScreen
import params.AnalyticsEvent

class OnboardingScrollEvent(
    currentScreen: OnboardingScreen,
    targetScreen: OnboardingScreen,
) : AnalyticsEvent() {

    init {
        putParam("source_screen", currentScreen.screenId()) // id экрана, с которого был сделан переход
        putParam("target_screen", targetScreen.screenId()) // id экрана, на который был сделан переход
        // Direction and type are fixed, so this event only describes forward moves made by button.
        putParam("scroll_direction", "forward") // направление свайпа
        putParam("scroll_type", "button") // тип скролла
    }

    override fun eventName(): String = "app.onboarding.scroll"
}
