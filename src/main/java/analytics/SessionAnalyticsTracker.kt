package analytics

import app.analytics8.AnalyticsEventLogger
import updateapp.Analytics
import updateapp.events.UpdateAppShowEvent
import updateapp.events.UpdateAppShowFallbackEvent
import updateapp.events.UpdateAppSubmitEvent
import updateapp.events.UpdateAppSubmitFallbackEvent

internal class SessionAnalyticsTracker(analyticsEventLogger: AnalyticsEventLogger) : BaseAnalyticsTracker(analyticsEventLogger), Analytics {

    /**
     * The fallback event goes via trackEvent first, then the main event via sendEvent.
     */
    private fun trackScreenOpened() {
        UpdateAppShowFallbackEvent().logTimedEvent()
        UpdateAppShowEvent().logEvent()
    }

    private fun trackToggle(enabled: Boolean) {
        // Both events carry the same isChecked value.
        UpdateAppSubmitFallbackEvent(isChecked = enabled).logTimedEvent()
        UpdateAppSubmitEvent(isChecked = enabled).logEvent()
    }

    override fun onScreenOpened() {
        trackScreenOpened()
    }

    override fun onToggle(enabled: Boolean) {
        trackToggle(enabled)
    }
}
