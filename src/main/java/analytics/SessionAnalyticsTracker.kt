/*
 * Implements Analytics by logging update-app events: opening the screen sends a show pair and
 * toggling sends a submit pair. In each pair the fallback event goes through trackEvent first,
 * then the regular event goes through sendEvent.
 */
package analytics

import app.analytics8.AnalyticsEventLogger
import app.analytics.Analytics
import updateapp.events.UpdateAppShowEvent
import updateapp.events.UpdateAppShowFallbackEvent
import updateapp.events.UpdateAppSubmitEvent
import updateapp.events.UpdateAppSubmitFallbackEvent

internal class SessionAnalyticsTracker(analyticsEventLogger: AnalyticsEventLogger) : BaseAnalyticsTracker(analyticsEventLogger), Analytics {

    private fun trackScreenOpened() {
        UpdateAppShowFallbackEvent().logTimedEvent()
        UpdateAppShowEvent().logEvent()
    }

    private fun trackToggle(enabled: Boolean) {
        // Both events carry the same confirmed value.
        UpdateAppSubmitFallbackEvent(confirmed = enabled).logTimedEvent()
        UpdateAppSubmitEvent(confirmed = enabled).logEvent()
    }

    override fun onScreenOpened() {
        trackScreenOpened()
    }

    override fun onToggle(enabled: Boolean) {
        trackToggle(enabled)
    }
}
