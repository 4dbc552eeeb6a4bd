/*
 * Listener for onboarding sessions: opening, closing, moving between screens, and messages with
 * optional rejection data.
 */
package callback

import tracking.LocationRejectData
import onboarding.OnboardingScreen

interface Callback {
    fun onSessionOpened(screen: OnboardingScreen)
    fun onSessionClosed()
    fun onSessionMoved(from: OnboardingScreen, to: OnboardingScreen)
    fun onMessage(screen: OnboardingScreen, message: LocationRejectData?)
}
