/*
 * Defines the analytics event booking.step2.promo_code.rules.open, carrying the promo code and the
 * combined booking analytics map, both added in init at construction.
 */
package app.analytics.promo

import analytics.PromoCodeParams
import params.AnalyticsEvent

class PromoRulesOpenEvent(
    params: PromoCodeParams
) : AnalyticsEvent() {

    init {
        addParam("promo_code", params.promoCode)
        addParams(params.analyticProperties.getCombinedBookingAnalyticsMap())
    }

    override val eventName: String get() {
        return "booking.step2.promo_code.rules.open"
    }
}
