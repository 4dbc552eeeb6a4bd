/*
 * Declares navigation entry points for the fare search flow. Plain screens return an Rx
 * Completable. Selection screens return a Maybe carrying the chosen route, a departure and
 * optional return date interval pair, or a single date. errorForm shows a form for one of the
 * FlowError kinds.
 */
package app.errors

import app.analytics.ScreenName
import app.core.text.Text
import app.interval.DateInterval
import app.interval.SearchQuery
import app.interval.SingleDate
import app.route.model.RouteQuery
import app.transport.codes.LocationCode
import org.joda.time.LocalDate
import io.reactivex.Completable
import io.reactivex.Maybe

interface FareSearchGateway {

    fun searchForm(): Completable

    fun mainSearchForm(isOnMainScreen: Boolean): Completable

    fun toCydeFen(
        hint: Text,
        query: String? = null,
        isSelectLocationTo: Boolean = true,
        source: ScreenName,
    ): Maybe<RouteQuery>

    /**
     * The pair's second interval is null when no return date is chosen.
     */
    fun toPriceSelection(
        departure: LocationCode,
        arrival: LocationCode,
        thereDate: DateInterval,
        backDate: DateInterval?,
        searchQuery: SearchQuery,
        isSelectBackDate: Boolean = false,
        source: ScreenName,
    ): Maybe<Pair<DateInterval, DateInterval?>>

    /**
     * arrival is nullable here, unlike in toPriceSelection.
     */
    fun toCalendar(
        departure: LocationCode,
        arrival: LocationCode?,
        startDate: LocalDate,
        preSelectedDate: LocalDate,
        source: ScreenName,
    ): Maybe<SingleDate>

    fun calendarForm(): Completable

    /** Leaves the current screen of the search form's flow. */
    fun back(): Completable
    fun errorForm(error: FlowError): Completable
}
