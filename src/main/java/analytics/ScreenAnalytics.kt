/*
 * Turns onboarding session callbacks into onboarding analytics events, one timed event per
 * callback, built from the current screen and, where given, the target screen.
 */
package analytics

import app.onboarding.events.OnboardingCloseEvent
import app.onboarding.events.OnboardingScrollEvent
import app.onboarding.events.OnboardingStartEvent
import app.onboarding.events.OnboardingSubmitEvent
import callback.Callback
import eventlogger.AnalyticsEventLogger
import tracking.LocationRejectData
import onboarding.OnboardingScreen

internal class ScreenAnalytics(analyticsEventLogger: AnalyticsEventLogger) : BaseAnalyticsTracker(analyticsEventLogger), Callback {

    override fun onSessionOpened(currentScreen: OnboardingScreen) {
        logTimedEvent(OnboardingCloseEvent(currentScreen))
    }

    override fun onSessionClosed() {
        logTimedEvent(OnboardingStartEvent())
    }

    override fun onSessionMoved(currentScreen: OnboardingScreen, targetScreen: OnboardingScreen) {
        // Both screens go in as current then target, matching the callback.
        logTimedEvent(OnboardingScrollEvent(currentScreen, targetScreen))
    }

    /**
     * The action may be null and is passed to the submit event as is.
     */
    override fun onMessage(currentScreen: OnboardingScreen, action: LocationRejectData?) {
        logTimedEvent(OnboardingSubmitEvent(currentScreen, action))
    }
}
