package ru.zenvinex.flows

import android.view.View
import app.format.PriceFormatter
import app.interval.SingleDate
import app.interval.TripParams
import app.search.filters.DateFormatter
import app.search5.SearchResultsFragment
import app.transport.codes.LocationCode
import datetime.Result
import isocodes.CurrencyCode
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import ru.zenvinex.core.error.ApiException
import ru.zenvinex.core.main.model.Price
import ru.zenvinex.search.ui.R
import text.DialogStrings
import text.asResourceText
import ru.zenvinex.start.AppRun
import ru.zenvinex.start.AppTest
import search.form.SearchFormAction
import search.form.SearchFormStore

/**
 * The rules a flight search rests on, as the search form and the results screen apply them: the form
 * refuses a route whose ends are one place and a return before the departure, each with its own
 * message and without opening the results; a route with no flights shows the results screen's empty
 * state; the hotels screen keeps its search button off while its city is one the app cannot name; a price
 * shows its currency's sign from the app's countries config, or the currency's code where that has none.
 */
class SearchRulesTest : AppTest() {

    private fun settle(n: Int = 30) { for (i in 0 until n) { AppRun.idle(); Thread.sleep(50) } }

    /**
     * The search form holding QUERY, its search button pressed once the form shows the query (SHOWN: its
     * fields' texts by view id; the store hands a new query on off the main thread, and a press before
     * that searches the one before): the texts of the dialog it shows (waiting for one with EXPECTED).
     */
    private fun searchFromTheForm(query: app.interval.SearchQuery, expected: String, shown: ((String) -> String) -> Boolean): Pair<android.app.Activity, List<String>> {
        val activity = FlightSearchTest.openSearchForm().first
        val store = AppRun.fromComponent(SearchFormStore::class.java.name) as SearchFormStore
        store.dispatch(SearchFormAction.SetQueryAction(query)).blockingAwait()
        fun field(id: String) = activity.findViewById<android.widget.TextView>(AppRun.id(id))?.text?.toString().orEmpty()
        assertTrue("form: ${AppRun.texts(activity)}", AppRun.await { shown(::field) })
        activity.findViewById<View>(AppRun.id("search_button"))!!.performClick()
        fun shown() = ShadowDialog.getShownDialogs().filter { it.isShowing }.map { AppRun.texts(it.window!!.decorView) }
        for (i in 0 until 200) { AppRun.idle(); if (shown().any { expected in it }) break; Thread.sleep(50) }
        return activity to (shown().firstOrNull { expected in it } ?: shown().flatten())
    }

    private fun string(id: Int) = AppRun.app.getString(id)

    @Test
    fun aRouteToItsOwnStartIsRefused() {
        val (activity, dialog) = searchFromTheForm(FlightSearchTest.query("MOW", "MOW"), string(DialogStrings.destinationsAreEqual)) { field ->
            field("first_text_view") == "Moscow" && field("second_text_view") == "Moscow"
        }
        assertTrue("dialog: $dialog", string(DialogStrings.destinationsAreEqual) in dialog)
        assertTrue(AppRun.shownFragments(activity).none { it is SearchResultsFragment })
    }

    @Test
    fun aReturnBeforeTheDepartureIsRefused() {
        val day = LocalDate.now().plusDays(7)
        val there = FlightSearchTest.query("MOW", "LED")
        val query = there.copy(trips = there.trips + TripParams(LocationCode.parse("LED"), LocationCode.parse("MOW"), SingleDate(day.minusDays(3))))
        val dates = AppRun.fromComponent(DateFormatter::class.java.name) as DateFormatter
        val back = dates.formatTripDate(query.trips[1].date).asResourceText(AppRun.app.resources)
        val (activity, dialog) = searchFromTheForm(query, string(DialogStrings.backDateBeforeToDate)) { field -> back in field("fourth_text_view") }
        assertTrue("dialog: $dialog", string(DialogStrings.backDateBeforeToDate) in dialog)
        assertTrue(AppRun.shownFragments(activity).none { it is SearchResultsFragment })
    }

    @Test
    fun aRouteWithNoFlightsShowsTheEmptyState() {
        val activity = AppRun.launchMain().get()
        val state = FlightSearchTest.search("MOW", "NYC")
        assertTrue("state: $state", state is Result.Failure && state.error is ApiException.EmptyResultException)
        AppRun.openScreen("SEARCH_RESULTS")
        settle()
        AppRun.await { AppRun.shownFragments(activity).any { it is SearchResultsFragment } && string(R.string.search_error_title) in AppRun.texts(activity) }
        val results = AppRun.shownFragments(activity).filterIsInstance<SearchResultsFragment>().single().requireView()
        assertFalse(results.findViewById<View>(AppRun.id("resultsRecyclerView"))!!.isShown)
        assertTrue("texts: ${AppRun.texts(activity)}", string(R.string.search_error_title) in AppRun.texts(activity))
    }

    @Test
    fun theHotelsSearchStaysOffForACityTheAppCannotName() {
        AppRun.featureOn("android_is_hotel_tab_available")
        val store = AppRun.fromComponent(SearchFormStore::class.java.name) as SearchFormStore
        store.dispatch(SearchFormAction.SetQueryAction(FlightSearchTest.query("MOW", "ZZZ"))).blockingAwait()
        val activity = AppRun.launchMain().get()
        AppRun.openScreen("HOTELS")
        settle()
        AppRun.await { activity.findViewById<View>(AppRun.id("HOTELS_SUBMIT_BUTTON")) != null }
        val submit = activity.findViewById<View>(AppRun.id("HOTELS_SUBMIT_BUTTON"))!!
        assertFalse(submit.isEnabled)
    }

    @Test
    fun aPriceShowsItsCurrencysSignOrElseItsCode() {
        val prices = AppRun.fromComponent(PriceFormatter::class.java.name) as PriceFormatter
        fun shown(currency: String) = prices.formatPrice(Price(190000, CurrencyCode(currency)))
        assertTrue(shown("RUB"), "₽" in shown("RUB") && "RUB" !in shown("RUB"))
        // The config has no USD: its code stands where EUR's sign stands.
        assertEquals(shown("EUR").replace("€", "USD"), shown("USD"))
    }
}
