/*
 * Defines the booking.step2.verify_promo_code.start analytics event, carrying the promo code and
 * the combined booking analytics map added at construction.
 */
package app.analytics.promo

import analytics.PromoCodeParams
import params.AnalyticsEvent

class PromoVerifyStartEvent(params: PromoCodeParams) : AnalyticsEvent() {

    init {
        addParam("promo_code", params.promoCode)
        addParams(params.analyticProperties.getCombinedBookingAnalyticsMap())
    }

    override val eventName: String get() {
        return "booking.step2.verify_promo_code.start"
    }
}
