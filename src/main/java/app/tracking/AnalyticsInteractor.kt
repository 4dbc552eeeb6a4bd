package app.tracking

import app.analytics.ScreenName
import app.analytics8.AnalyticsService
import app.core.DateUtils
import java.util.Date

/** Analytics of the flight price calendar. */
interface AnalyticsInteractor {
    /** The dates the user settled on, and the screen the calendar was opened from. */
    fun trackSearchDates(dateThere: Date, dateBack: Date?, source: ScreenName)
}

/** Sends the calendar's events through the app's analytics service. */
class AnalyticsInteractorImpl(private val analytics: AnalyticsService) : AnalyticsInteractor {

    override fun trackSearchDates(dateThere: Date, dateBack: Date?, source: ScreenName) {
        val params = buildMap<String, Any> {
            put("date_there", DateUtils.formatIsoDate(dateThere))
            dateBack?.let { put("date_back", DateUtils.formatIsoDate(it)) }
            put("source", source.value)
        }
        analytics.sendEvent("price_calendar.dates.select", params)
    }
}
