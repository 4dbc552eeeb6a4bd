/*
 * Turns each booking-flow callback into one promo event built from the given params and logs it
 * through the inherited logTimedEvent. The callbacks share no state of their own, so they may
 * arrive in any order.
 */
package analytics

import app.analytics.events3.BookingFlowEvents
import app.analytics.promo.PromoRulesCloseEvent
import app.analytics.promo.PromoRulesOpenEvent
import app.analytics.promo.PromoVerifyErrorEvent
import app.analytics.promo.PromoVerifyStartEvent
import app.analytics.promo.PromoVerifySuccessEvent
import eventlogger.AnalyticsEventLogger

/** The promo code's events on booking step 2: opening and closing its rules, and verifying it. */
internal class PromoCodeAnalytics(analyticsEventLogger: AnalyticsEventLogger) : BaseAnalyticsTracker(analyticsEventLogger), BookingFlowEvents {

    /**
     * The error code and message may be null; they go into the event unchanged.
     */
    override fun sendBookingFlowErrorEvent(params: PromoCodeParams, errorCode: String?, errorMessage: String?) {
        logTimedEvent(PromoVerifyErrorEvent(errorCode, errorMessage, params))
    }

    /**
     * The flow's start callback reports the promo rules being opened.
     */
    override fun sendBookingFlowStartEvent(params: PromoCodeParams) {
        logTimedEvent(PromoRulesOpenEvent(params))
    }

    /**
     * The flow's next callback reports the promo rules being closed.
     */
    override fun sendBookingFlowNextEvent(params: PromoCodeParams) {
        logTimedEvent(PromoRulesCloseEvent(params))
    }

    /**
     * The flow's back callback reports a promo verification starting.
     */
    override fun sendBookingFlowBackEvent(params: PromoCodeParams) {
        logTimedEvent(PromoVerifyStartEvent(params))
    }

    /**
     * The flow's close callback reports a successful promo verification.
     */
    override fun sendBookingFlowCloseEvent(params: PromoCodeParams) {
        logTimedEvent(PromoVerifySuccessEvent(params))
    }
}
