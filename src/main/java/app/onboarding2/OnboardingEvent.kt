package app.onboarding2

import onboarding.OnboardingScreen
import notification2.NotificationType

sealed interface OnboardingEvent {
    /**
     * Screen events always carry the screen they happened on; ScreenNavigated also names its
     * target.
     */
    sealed class ScreenEvent(
        val currentScreen: OnboardingScreen,
    ) : OnboardingEvent {
        class ScreenEntered(currentScreen: OnboardingScreen) : ScreenEvent(currentScreen)

        class ScreenNavigated(
            currentScreen: OnboardingScreen,
            val targetScreen: OnboardingScreen,
        ) : ScreenEvent(currentScreen)

        class ScreenExited(currentScreen: OnboardingScreen) : ScreenEvent(currentScreen)
    }

    sealed interface OnboardingOutcome : OnboardingEvent {
        /**
         * Here currentScreen is a NotificationType, not an OnboardingScreen.
         */
        class ScreenReached(val currentScreen: NotificationType) : OnboardingOutcome
        data object PassedOnboarding : OnboardingOutcome
    }

}
