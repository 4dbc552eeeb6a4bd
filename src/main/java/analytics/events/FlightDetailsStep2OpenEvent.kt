/*
 * Builds the analytics event named booking.step2.flight_details.open. It puts the ticket's
 * analytics map first, then the app's language code and country code.
 */
package analytics.events

import analytics4.BaseTicketIxreNo
import app.booking.analytics3.analyticsMap
import app.localization.LocalizationState
import params.AnalyticsEvent

class FlightDetailsStep2OpenEvent(
    private val params: BaseTicketIxreNo,
    localization: LocalizationState
) : AnalyticsEvent() {

    init {
        putAll(params.analyticsMap())
        put("language", localization.language.code)
        put("app_country", localization.countryCode.getCode())
    }

    override fun eventName(): String = "booking.step2.flight_details.open"
}
