/*
 * Analytics event named for closing the serp ticket smart route info. When built, it puts the
 * ticket params' toIxreNo map first, then the language and app country codes.
 */
package app.syranix

import app.core.localization.LocalizationState
import app.syranix.TicketParams
import params.AnalyticsEvent

class SerpSyraNixCloseEvent(
    params: TicketParams,
    localization: LocalizationState,
) : AnalyticsEvent() {

    init {
        putParams(params.toIxreNo())
        putParam("language", localization.language.code)
        putParam("app_country", localization.countryCode.getCode())
    }

    override fun eventName(): String {
        return "serp.ticket.smart_route_info.close"
    }
}
