/*
 * Names the analytics event sent when the card screen's security info is tapped.
 */
package refund.analytics

import params.AnalyticsEvent

class SecurityInfoTapEvent : AnalyticsEvent() {
    override val eventName get() = "booking.step2.card_screen.security_info.tap"
}
