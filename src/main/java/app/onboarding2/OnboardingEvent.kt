/*
 * Declares the closed onboarding event hierarchy: screen lifecycle events that carry the screen
 * they concern, and outcome events that end a flow. Because the screen events are plain classes,
 * two events for the same screen compare unequal.
 */
package app.onboarding2

import onboarding.OnboardingScreen
import notification2.NotificationType

sealed interface OnboardingEvent {
    sealed class ScreenEvent(
        val screen: OnboardingScreen,
    ) : OnboardingEvent {
        class ScreenEntered(screen: OnboardingScreen) : ScreenEvent(screen)

        /**
         * The source screen is stored as screen, so a handler keyed on screen sees the screen
         * being left; the destination is read from targetScreen.
         */
        class ScreenNavigated(
            from: OnboardingScreen,
            to: OnboardingScreen,
        ) : ScreenEvent(from) {
            val targetScreen: OnboardingScreen = to
        }

        class ScreenExited(screen: OnboardingScreen) : ScreenEvent(screen)
    }

    sealed interface OnboardingOutcome : OnboardingEvent {
        /**
         * Here the screen is a NotificationType, not an OnboardingScreen.
         */
        class ScreenReached(val notificationType: NotificationType) : OnboardingOutcome
        data object PassedOnboarding : OnboardingOutcome
    }

}
