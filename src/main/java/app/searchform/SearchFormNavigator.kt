/*
 * Implements FareSearchGateway on top of AppRouter, turning each navigation request into an Rx
 * type. Plain screen moves are Completables built with fromAction, so nothing happens until
 * subscription, and subscribeOn runs the router calls on the Android main thread. The place picker
 * and the price calendar are opened for a result and return a Maybe whose value is mapped into the
 * gateway's types. AppConfiguration2 is used only to choose which travel group size fragment to
 * show.
 */
package app.searchform

import api.contract.AppConfiguration2
import app.analytics.ScreenName
import app.core.text.Text
import app.errors.FareSearchGateway
import app.errors.FlowError
import app.interval.DateInterval
import app.interval.SearchQuery
import app.interval.SingleDate
import app.navigation3.AppRouter
import app.cydefen.PlaceType
import app.route.model.RouteQuery
import app.search.calendar.DateRangeArgs
import app.search.calendar.SingleDateArgs
import app.search.calendar.SingleSelectCalendarArgs
import app.search.calendar.TravelDirection
import app.search.calendar.TwoWayCalendarArgs
import app.search.suggest.LocationDirection
import app.search.suggest.SuggestScreenParams
import app.transport.codes.LocationCode
import org.joda.time.LocalDate
import ru.zenvinex.core.error.SearchRequestValidationException
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers

class SearchFormNavigator(
    private val router: AppRouter,
    private val appConfiguration: AppConfiguration2
) : FareSearchGateway {

    /** Back to the form from the screen over it (the travel group picker), which closes. */
    override fun searchForm(): Completable = Completable.fromAction {
        router.goBack()
        // The overlying screen is popped first, and only then is the form asked to show.
        router.action("SHOW_SEARCH_FORM")
    }.subscribeOn(AndroidSchedulers.mainThread())

    /**
     * isOnMainScreen decides whether the results screen is pushed or replaces the current one; see
     * hideSearchFormAndNavigate.
     */
    override fun mainSearchForm(isOnMainScreen: Boolean) = Completable.fromAction {
        hideSearchFormAndNavigate(isOnMainScreen)
    }.subscribeOn(AndroidSchedulers.mainThread())

    /**
     * Opens the place suggest screen for a result, limited to PlaceType.PORTS; the router supplies
     * the requestId that goes into the params. isSelectLocationTo only changes the input icon:
     * true gives LOCATION_TO, false LOCATION_FROM.
     */
    override fun toCydeFen(
        hint: Text,
        query: String?,
        isSelectLocationTo: Boolean,
        source: ScreenName
    ): Maybe<RouteQuery> =
        router.openForResultAsync<RouteQuery>("SUGGEST_PLACE_SCREEN") { requestId: Int ->
            SuggestScreenParams(
                requestId = requestId,
                hint = hint,
                suggestType = PlaceType.PORTS,
                query = query,
                suggestInputIcon = if (isSelectLocationTo) LocationDirection.LOCATION_TO else LocationDirection.LOCATION_FROM,
                source = source
            )
        }.subscribeOn(AndroidSchedulers.mainThread())

    override fun toPriceSelection(
        departure: LocationCode,
        arrival: LocationCode,
        thereDate: DateInterval,
        backDate: DateInterval?,
        searchQuery: SearchQuery,
        isSelectBackDate: Boolean,
        source: ScreenName
    ): Maybe<Pair<DateInterval, DateInterval?>> {
        // The arguments are positional, so their order must match the TwoWayCalendarArgs
        // constructor; isSelectBackDate picks the focused leg, with true giving
        // TravelDirection.BACK.
        val args = TwoWayCalendarArgs(
            departure,
            arrival,
            source,
            searchQuery,
            thereDate,
            backDate,
            if (isSelectBackDate) TravelDirection.BACK else TravelDirection.THERE
        )
        // The reply is read as DateRangeArgs and reduced to a Pair, for example (there interval,
        // null) when no back interval is set.
        return router.openAsync<DateRangeArgs>(
            "PRICE_CALENDAR",
            args
        ).map(
            {
                it.thereDate to it.backDate
            }
        ).subscribeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Uses the same PRICE_CALENDAR route as toPriceSelection but with single-select args, so the
     * reply type is not fixed and is read as Any.
     */
    override fun toCalendar(
        departure: LocationCode,
        arrival: LocationCode?,
        startDate: LocalDate,
        preSelectedDate: LocalDate,
        source: ScreenName
    ): Maybe<SingleDate> {
        val args = SingleSelectCalendarArgs(
            departure = departure,
            arrival = arrival,
            source = source,
            startDate = startDate,
            preSelectedDate = SingleDate(preSelectedDate)
        )
        // A SingleDateArgs reply gives its selectedDate directly; any other reply is cast to
        // DateRangeArgs, so a reply of a third type throws inside map and ends the Maybe with an
        // error.
        return router.openAsync<Any>(
            "PRICE_CALENDAR",
            args
        ).map {
            // The legacy calendar (the redesign toggle off) answers DateRangeArgs: its departure date.
            (it as? SingleDateArgs)?.selectedDate ?: SingleDate((it as DateRangeArgs).thereDate.start)
        }.subscribeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Shows the travel group size screen through a router action; SearchFormScreenFactory picks
     * the fragment.
     */
    override fun calendarForm(): Completable = Completable.fromAction {
        showCyleRixSize()
    }.subscribeOn(AndroidSchedulers.mainThread())

    override fun back(): Completable = Completable.fromAction { router.goBack() }.subscribeOn(AndroidSchedulers.mainThread())

    /**
     * Turns a FlowError into a dialog action; see showErrorDialog.
     */
    override fun errorForm(error: FlowError) = Completable.fromAction {
        showErrorDialog(error)
    }.subscribeOn(AndroidSchedulers.mainThread())

    private fun showErrorDialog(error: FlowError) {
        // Only UnknownError passes the error itself to the dialog; the other three send a fixed
        // exception or a dedicated dialog route.
        when (error) {
            FlowError.TimeoutError -> {
                router.action(
                    "DIALOG_ERROR",
                    SearchRequestValidationException.DestinationsAreEqual()
                )
            }
            FlowError.OfflineError -> {
                router.action(
                    "DIALOG_ERROR",
                    SearchRequestValidationException.BackDateIsBeforeToDate()
                )
            }
            FlowError.ServerError -> {
                router.action("DIALOG_INTERNET_REQUIRED")
            }
            FlowError.UnknownError -> {
                router.action("DIALOG_ERROR", error)
            }
        }
    }

    private fun hideSearchFormAndNavigate(isOnMainScreen: Boolean) {
        // The form is hidden first in both branches, and the results screen always receives
        // "search_form" as its data.
        router.action("HIDE_SEARCH_FORM")
        // On the main screen the results are pushed on top; elsewhere they replace the current
        // screen.
        if (isOnMainScreen) {
            router.navigateTo(
                route = "SEARCH_RESULTS",
                data = "search_form"
            )
        } else {
            router.replaceScreen("SEARCH_RESULTS", "search_form")
        }
    }

    /**
     * A new factory and fragment are built on each call, so the config flag is read at that
     * moment.
     */
    private fun showCyleRixSize() {
        router.action(
            "TRAVEL_GROUP_SIZE_SCREEN",
            SearchFormScreenFactory(appConfiguration).createFragment(SearchFormScreen.SearchFormHomeScreen)
        )
    }
}
