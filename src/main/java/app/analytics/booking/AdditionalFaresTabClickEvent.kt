/*
 * Builds the analytics event for clicking a cabin-class tab among the additional fares, adding
 * that tab's cabin class and minimum price to the shared base parameters.
 */
package app.analytics.booking

import analytics4.BaseTicketIxreNo
import app.booking.analytics3.analyticsMap
import booking.baggage.CabinPrice
import params.AnalyticsEvent

class AdditionalFaresTabClickEvent(
    params: CabinPrice,
    baseParams: BaseTicketIxreNo
) : AnalyticsEvent() {
    init {
        putAll(baseParams.analyticsMap())
        put("tab_cabin_class", params.cabinClass)
        put("tab_cabin_class_min_price", params.minPrice)
    }

    override val eventName get() = "booking.step1.additional_fares.tab.click"
}
