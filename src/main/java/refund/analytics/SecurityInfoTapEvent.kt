package refund.analytics

import params.AnalyticsEvent

/**
 * Overrides only the event name; everything else comes from AnalyticsEvent.
 */
class SecurityInfoTapEvent : AnalyticsEvent() {
    override fun getEventName() = "booking.step2.card_screen.security_info.tap"
}
