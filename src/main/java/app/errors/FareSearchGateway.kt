package app.errors

import app.analytics.ScreenName
import app.core.text.Text
import app.interval.DateInterval
import app.interval.SearchQuery
import app.interval.SingleDate
import app.route.model.RouteQuery
import app.transport.codes.LocationCode
import org.joda.time.k_2
import we.b_2
import we.j_2

interface FareSearchGateway {

    fun searchForm(): b_2

    fun mainSearchForm(isOnMainScreen: Boolean): b_2

    /**
     * The query starts empty unless given, and by default the suggestion fills the arrival
     * location.
     */
    fun toCydeFen(
        hint: Text,
        query: String? = null,
        isSelectLocationTo: Boolean = true,
        source: ScreenName,
    ): j_2<RouteQuery>

    /**
     * The result pairs the chosen there-date with the back-date, which stays nullable as in the
     * input.
     */
    fun toPriceSelection(
        departure: LocationCode,
        arrival: LocationCode,
        thereDate: DateInterval,
        backDate: DateInterval?,
        searchQuery: SearchQuery,
        isSelectBackDate: Boolean = false,
        source: ScreenName,
    ): j_2<Pair<DateInterval, DateInterval?>>

    /**
     * Arrival may be null, so a calendar can be opened for departure alone.
     */
    fun toCalendar(
        departure: LocationCode,
        arrival: LocationCode?,
        startDate: k_2,
        preSelectedDate: k_2,
        source: ScreenName,
    ): j_2<SingleDate>

    fun calendarForm(): b_2

    /** Leaves the current screen of the search form's flow. */
    fun back(): b_2
    fun errorForm(error: FlowError): b_2
}
