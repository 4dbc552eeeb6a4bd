/*
 * Analytics event named for closing the step 2 smart route info. When built, it puts the ticket
 * parameters' analytics map first, then the language code and the app country code.
 */
package app.syranix

import app.booking.analytics3.analyticsMap
import analytics4.BaseTicketIxreNo
import app.core.localization.LocalizationState
import params.AnalyticsEvent

class BookingStep2SyraNixCloseEvent(
    private val params: BaseTicketIxreNo,
    localization: LocalizationState,
) : AnalyticsEvent() {

    init {
        putParams(params.analyticsMap())
        putParam("language", localization.language.code)
        putParam("app_country", localization.countryCode.getCode())
    }

    override fun eventName(): String {
        return "booking.step2.smart_route_info.close"
    }
}
