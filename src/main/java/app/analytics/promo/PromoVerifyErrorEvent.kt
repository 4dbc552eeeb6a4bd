/*
 * Defines the booking.step2.verify_promo_code.error analytics event, carrying error details plus
 * the promo code and the combined booking analytics map.
 */
package app.analytics.promo

import analytics.PromoCodeParams
import params.AnalyticsEvent

class PromoVerifyErrorEvent(
    errorMessage: String?,
    clientError: String?,
    params: PromoCodeParams
) : AnalyticsEvent() {

    init {
        // error_status is fixed at fail; the message and UI code go to addParam unchanged, even
        // when null.
        addParam("error_status", "fail")
        addParam("error_message", errorMessage)
        addParam("error_ui_code", clientError)

        addParam("promo_code", params.promoCode)
        addParams(params.analyticProperties.getCombinedBookingAnalyticsMap())
    }

    override val eventName: String get() {
        return "booking.step2.verify_promo_code.error"
    }
}
