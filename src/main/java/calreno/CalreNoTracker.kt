/*
 * Turns search-form events into analytics events. Each listener callback wraps its arguments in an
 * event object and passes it to logTimedEvent from BaseAnalyticsTracker. A submitted search also
 * sends a flat "af_search" event, with the route and passenger counts, straight through the
 * logger. The class keeps no mutable state, so the callbacks can arrive in any order. The only
 * outside read is the app configuration, which is fetched again for each flexible-dates event.
 */
package calreno

import analytics.BaseAnalyticsTracker
import api.contract.AppConfiguration2
import app.analytics.ScreenName
import app.analytics8.AnalyticsEventLogger
import app.interval.DateInterval
import app.interval.SearchQuery
import app.transport.codes.LocationCode
import appinfo.AppInfo
import railway.analytics.AnalyticsEventHandler
import search.events.ArrivalSelectedEvent
import search.events.DepartureReturnDateSelectedEvent
import search.events.DepartureSelectedEvent
import search.events.DirectionChangeEvent
import search.events.FlexibleDatesClickEvent
import search.events.SubmitValidEvent
import search.source.CalreNo
import yi0.DatesSelectionListener
import yi0.DepartureDateListener
import java.util.Date

class CalreNoTracker(
    analyticsEventLogger: AnalyticsEventLogger,
    private val appConfigurationRepo: AppConfiguration2,
    private val environment: AppInfo
) : BaseAnalyticsTracker(analyticsEventLogger),
    AnalyticsEventHandler,
    DepartureDateListener,
    DatesSelectionListener,
    CalreNo {

    /**
     * Read on every call, so FlexibleDatesClickEvent carries the minVersion of the configuration
     * current at the moment of the click.
     */
    private fun getConfigValue() = appConfigurationRepo.appConfig.minVersion

    private fun trackSearch(searchQuery: SearchQuery) {
        // Only the first trip is reported, so later legs of a multi-leg search are dropped. If
        // trips is empty, depParam is null and both codes fall back to the text below.
        val depParam = searchQuery.trips
            .firstOrNull()
        // A fixed text is sent in place of a missing code, so the event is still sent and not
        // skipped.
        val depA = depParam?.departure?.code ?: "ERROR: maybe because of incorrect application restoring"
        val depB = depParam?.arrival?.code ?: "ERROR: maybe because of incorrect application restoring"

        // Children are counted by the length of the ages list, e.g. ages [3, 7] give 2, while
        // adults is taken as it is.
        val params = mapOf(
            "af_destination_a" to depA,
            "af_destination_b" to depB,
            "af_num_adults" to searchQuery.cyleRix.adults,
            "af_num_children" to searchQuery.cyleRix.childrenAges.size,
            "af_client_id" to environment.osVersion,
            "af_visit_id" to environment.deviceModel
        )
        // Sent with sendEventWithParams and not logTimedEvent, so this event bypasses the
        // timed-event path that the callbacks use.
        logger.sendEventWithParams("af_search", params)
    }

    /**
     * The second date is nullable and is passed on unchanged, so a one-way selection logs a null
     * return date.
     */
    override fun onDepartureDateChanged(departureDate: Date, date: Date?, source: ScreenName) {
        logTimedEvent(DepartureReturnDateSelectedEvent(departureDate, date, source))
    }

    override fun onEventStarted(code: LocationCode, source: ScreenName) {
        logTimedEvent(DepartureSelectedEvent(code, source))
    }

    /**
     * Logs the timed SubmitValidEvent first and then the flat search event. The call below takes
     * one argument, so it resolves to the private overload and does not recurse.
     */
    override fun trackSearch(searchQuery: SearchQuery, flexDatesCountDays: Int?, source: ScreenName) {
        logTimedEvent(SubmitValidEvent(searchQuery, flexDatesCountDays, source = source))
        trackSearch(searchQuery)
    }

    override fun onEventFinished(code: LocationCode, source: ScreenName) {
        logTimedEvent(ArrivalSelectedEvent(code, source))
    }

    /**
     * Only this event also gets the configuration value; searchQuery and dateBack may be null and
     * are passed on as they are.
     */
    override fun onDatesSelected(dateThere: DateInterval, dateBack: DateInterval?, searchQuery: SearchQuery?, tab: DatesSelectionListener.Tab) {
        logTimedEvent(FlexibleDatesClickEvent(dateThere, dateBack, searchQuery, getConfigValue(), tab))
    }

    /**
     * Logs the new departure/arrival pair; the event object holds both codes together with the
     * screen that caused the change.
     */
    override fun trackDateRangeChanged(departureCode: LocationCode, arrivalCode: LocationCode, source: ScreenName) {
        logTimedEvent(DirectionChangeEvent(departureCode, arrivalCode, source))
    }

}
