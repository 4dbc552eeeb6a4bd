package ru.zenvinex.flows

import ru.zenvinex.start.AppRun.string
import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.lists.ui.CompositeItemsAdapter
import app.resources5.Strings
import app.search.filters.FiltersStore
import app.search5.SearchResultsFragment
import app.transport.codes.CarrierCode
import app.transport.codes.LocationCode
import booking.search.SearchResponse2
import booking.search.SearchVariant
import datetime.Result
import flightfilter.SearchVariantGroupViewState
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.json.JSONObject
import org.robolectric.shadows.ShadowLooper
import itinerary.ui.ItineraryFragment
import prirera.PrireRaFragment
import ru.zenvinex.core.android.views.SubHeaderBookingBlock
import java.util.concurrent.TimeUnit
import ru.zenvinex.views.rangebar.RangeBar
import search.filters.SearchFiltersFragment
import search.filters.TripFilterFragment
import search.filters.TripFiltersViewModel
import ru.zenvinex.views.rangeseekbar.RangeSeekBar
import ru.zenvinex.start.AppRun
import ru.zenvinex.start.AppTest

/**
 * The results screen past the first list: its toolbar opens the filters, its quick "direct" chip
 * leaves only direct flights, and its title names the arrival city; a departure time set on the
 * filters screen's trip tab and applied leaves only rows departing in it (rows are route groups, each
 * showing its best flight, so their number can stay), direct flights chosen there leave only direct
 * rows and its reset restores the list; a sort chosen there names itself and reorders it; a round trip's rows show both legs. Each test searches Moscow to Saint Petersburg on the
 * stand-in (direct flights and flights with one change) and opens the results through the app's
 * router.
 */
class SearchResultsTest : AppTest() {

    /** Searches FROM to TO (and back on BACK) with the FEATURES in development on, and opens the results. */
    private fun openResults(back: LocalDate? = null, from: String = "MOW", to: String = "LED", features: List<String> = emptyList(),
                            date: app.interval.DateInterval = FlightSearchTest.query(from, to).trips[0].date): Pair<Activity, SearchResultsFragment> {
        features.forEach { AppRun.featureOn(it) }
        val activity = AppRun.launchMain().get()
        features.forEach { AppRun.awaitFeature(it) }
        val router = AppRun.fromComponent("app.navigation3.AppRouter")!!
        assertTrue(FlightSearchTest.search(from, to, back = back, date = date) is Result.Success)
        router.javaClass.getMethod("navigateTo", String::class.java, Any::class.java).invoke(router, "SEARCH_RESULTS", null)
        settle()
        AppRun.await { AppRun.shownFragments(activity).any { it is SearchResultsFragment } }
        return activity to AppRun.shownFragments(activity).filterIsInstance<SearchResultsFragment>().single()
    }

    private fun settle() { for (i in 0 until 30) { AppRun.idle(); Thread.sleep(50) } }

    private fun toolbar(view: View): Toolbar? = when (view) {
        is Toolbar -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { toolbar(view.getChildAt(it)) }
        else -> null
    }

    /** The transfer counts of the flights the results list now applies its filters to. */
    private fun transfers(): List<Int> {
        val filters = AppRun.fromComponent(FiltersStore::class.java.name) as FiltersStore
        val state = filters.stateStream.blockingFirst() as Result.Success<SearchResponse2>
        return state.value.outbound.groups.flatMap { it.variants }.flatMap { it.trips }.map { it.segmentCount }
    }

    @Test
    fun theToolbarsFiltersItemOpensTheFilters() {
        val (activity, results) = openResults()
        toolbar(results.requireView())!!.menu.performIdentifierAction(AppRun.id("search_page_search_variants_menu_item"), 0)
        settle()
        AppRun.await { AppRun.shownFragments(activity).any { it.javaClass.simpleName == "SearchFiltersFragment" } }
        assertTrue(AppRun.shownFragments(activity).map { it.javaClass.simpleName }.toString(),
            AppRun.shownFragments(activity).any { it.javaClass.simpleName == "SearchFiltersFragment" })
    }

    @Test
    fun theDirectChipLeavesOnlyDirectFlights() {
        val (activity, _) = openResults()
        assertTrue(transfers().any { it > 0 })
        activity.findViewById<View>(AppRun.id("quickFilterSecondChip"))!!.performClick()
        settle()
        AppRun.await { runCatching { transfers() }.getOrNull()?.let { it.isNotEmpty() && it.toSet() == setOf(0) } == true }
        val after = transfers()
        assertTrue(after.isNotEmpty())
        assertEquals(setOf(0), after.toSet())
    }

    @Test
    fun theTitleNamesTheArrivalCity() {
        val (_, results) = openResults()
        AppRun.await { "Saint Petersburg" in toolbar(results.requireView())!!.title.toString() }
        val title = toolbar(results.requireView())!!.title.toString()
        assertTrue(title, "Saint Petersburg" in title)
    }

    /** The results screen shown now. */
    private fun results(activity: Activity) = AppRun.shownFragments(activity).filterIsInstance<SearchResultsFragment>().single()

    /** The flights the results list shows, top to bottom: each row's variant (none while the results are not on screen). */
    private fun shown(activity: Activity): List<SearchVariant> {
        val results = AppRun.shownFragments(activity).filterIsInstance<SearchResultsFragment>().singleOrNull() ?: return emptyList()
        val list = results.requireView().findViewById<RecyclerView>(AppRun.id("resultsRecyclerView"))!!
        return (list.adapter as CompositeItemsAdapter).getAllItems().filterIsInstance<SearchVariantGroupViewState>()
            .map { it.searchVariantGroup.variants.first() }
    }

    /** Opens the filters screen from the results' toolbar; the filters screen, its trip filters shown. */
    private fun openFilters(activity: Activity): Fragment {
        toolbar(results(activity).requireView())!!.menu.performIdentifierAction(AppRun.id("search_page_search_variants_menu_item"), 0)
        AppRun.await { AppRun.shownFragments(activity).let { shown -> shown.any { it is TripFilterFragment } && shown.any { it is SearchFiltersFragment } } }
        return AppRun.shownFragments(activity).first { it is SearchFiltersFragment }
    }

    /** Presses the filters screen's view of this id (filtersButton opens the sorts, filtersSecondaryButton applies, filtersTitleText resets). */
    private fun press(filters: Fragment, id: String) {
        filters.requireView().findViewById<View>(AppRun.id(id))!!.performClick()
        settle()
    }

    /** Each shown flight's first leg: its departure, as minutes of the day. */
    private fun departures(activity: Activity) = shown(activity).map { it.trips.first().departureTime.minuteOfDay }

    @Test
    fun aDepartureTimeSetOnTheTripTabNarrowsTheList() {
        val (activity, _) = openResults()
        AppRun.await { shown(activity).isNotEmpty() }
        val before = departures(activity)
        val filters = openFilters(activity)
        // The trip's departure bar (half-hour steps) dragged to 05:00-09:00 and let go.
        val bar = AppRun.shownFragments(activity).first { it is TripFilterFragment }.requireView().findViewById<RangeBar>(AppRun.id("tripPriceRangeBar"))!!
        bar.setRange(10, 18)
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        settle()
        press(filters, "filtersSecondaryButton")
        AppRun.await { departures(activity).let { it.isNotEmpty() && it.all { t -> t in 300..540 } } }
        val after = departures(activity)
        assertTrue("before $before", before.any { it !in 300..540 })
        assertTrue("before $before, after $after", after.isNotEmpty() && after.all { it in 300..540 })
    }

    @Test
    fun theFiltersScreensResetRestoresTheList() {
        val (activity, _) = openResults()
        AppRun.await { shown(activity).isNotEmpty() }
        val before = shown(activity).map { it.id }
        var filters = openFilters(activity)
        // Direct flights only, chosen on the trip's transfers and applied.
        AppRun.shownFragments(activity).first { it is TripFilterFragment }.requireView().findViewById<View>(AppRun.id("transfersFirstOption"))!!.performClick()
        settle()
        press(filters, "filtersSecondaryButton")
        AppRun.await { shown(activity).isNotEmpty() && shown(activity).all { it.trips.first().segmentCount == 0 } }
        val direct = shown(activity)
        assertTrue("before $before, after ${direct.map { it.id }}", direct.isNotEmpty() && direct.size < before.size && direct.all { it.trips.first().segmentCount == 0 })
        filters = openFilters(activity)
        press(filters, "filtersTitleText")
        press(filters, "filtersSecondaryButton")
        AppRun.await { shown(activity).map { it.id } == before }
        assertEquals(before, shown(activity).map { it.id })
    }

    /** From the main screen's form: departure time chosen in the filters screen's sorts names itself there, and once applied orders the list. */
    @Test
    fun aSortChosenOnTheFiltersScreenReordersTheList() {
        val activity = AppRun.launchMain().get()
        activity.findViewById<View>(AppRun.id("search_button"))!!.performClick()
        AppRun.await { shown(activity).isNotEmpty() }
        val before = shown(activity).map { it.id }
        val filters = openFilters(activity)
        press(filters, "filtersButton")
        val departure = AppRun.app.getString(Strings.sortByDepartureTime)
        AppRun.await { AppRun.textViews(activity.window.decorView).any { it.text.toString() == departure } }
        val item = AppRun.textViews(activity.window.decorView).first { it.text.toString() == departure }
        generateSequence<View>(item) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        settle()
        assertEquals(string("sort_by_departure_time"), filters.requireView().findViewById<TextView>(AppRun.id("filtersSubtitleText"))!!.text.toString())
        press(filters, "filtersSecondaryButton")
        AppRun.await { shown(activity).map { it.id } != before }
        val times = shown(activity).map { it.trips.first().departureTime.millis }
        assertNotEquals(before, shown(activity).map { it.id })
        assertEquals(times.sorted(), times)
    }

    @Test
    fun eachFlightTheSearchFindsIsARowOfItsOwn() {
        val (activity, _) = openResults()
        AppRun.await { shown(activity).isNotEmpty() }
        val filters = AppRun.fromComponent(FiltersStore::class.java.name) as FiltersStore
        val found = (filters.stateStream.blockingFirst() as Result.Success<SearchResponse2>).value.outbound.groups.flatMap { it.variants }
        // The stand-in flies Moscow to Saint Petersburg direct four times a day (each a fare of its own flight).
        val direct = found.filter { it.trips.single().segmentCount == 0 }.map { it.id }.toSet()
        assertTrue("found $direct", direct.size >= 4)
        assertEquals(direct, shown(activity).filter { it.trips.single().segmentCount == 0 }.map { it.id }.toSet())
    }

    /** The filters screen's first trip tab: its view model (what its pickers and bars hand their choice to). */
    private fun tripFilters(activity: Activity) = AppRun.shownFragments(activity).first { it is TripFilterFragment }.let {
        TripFilterFragment::class.java.getDeclaredMethod("getViewModel").apply { isAccessible = true }.invoke(it) as TripFiltersViewModel
    }

    /** Opens the filters, makes the choice on the trip tab (or the screen), applies it: the rows shown before and after. */
    private fun filtered(choose: (Activity, Fragment) -> Unit): Pair<List<SearchVariant>, List<SearchVariant>> {
        val (activity, _) = openResults()
        AppRun.await { shown(activity).isNotEmpty() }
        val before = shown(activity)
        val filters = openFilters(activity)
        choose(activity, filters)
        settle()
        press(filters, "filtersSecondaryButton")
        AppRun.await { shown(activity).isNotEmpty() && shown(activity).map { it.id } != before.map { it.id } }
        return before to shown(activity)
    }

    @Test
    fun anAirlineChosenOnTheTripTabLeavesOnlyItsFlights() {
        val (before, after) = filtered { activity, _ -> tripFilters(activity).filterByAirlines(listOf(CarrierCode("NB"))) }
        assertTrue(before.any { it.trips.first().cabinClasses != setOf(CarrierCode("NB")) })
        assertTrue("after ${after.map { it.trips.first().cabinClasses }}", after.isNotEmpty() && after.all { it.trips.first().cabinClasses == setOf(CarrierCode("NB")) })
    }

    /**
     * The trip tab offers the airlines that sell the flights found, the ones its choice keeps: a codeshare's
     * operator (the stand-in's evening Zenair flight is flown by Zenair Connect) is not offered.
     */
    @Test
    fun theTripTabOffersTheAirlinesThatSellTheFlights() {
        val (activity, _) = openResults()
        AppRun.await { shown(activity).isNotEmpty() }
        openFilters(activity)
        val filters = AppRun.fromComponent(FiltersStore::class.java.name) as FiltersStore
        val trips = (filters.stateStream.blockingFirst() as Result.Success<SearchResponse2>).value.outbound.groups.flatMap { it.variants }.flatMap { it.trips }
        assertTrue(trips.any { trip -> trip.connectionPairs.any { (operating, marketing) -> operating != marketing } })
        assertTrue(AppRun.await { tripFilters(activity).airlineSelection.value != null })
        val offered = tripFilters(activity).airlineSelection.value!!.carriers.keys
        assertTrue("offered $offered", CarrierCode("ZA") in offered && offered.all { code -> trips.any { code in it.cabinClasses } })
        // The tab's airline row shows (its trains row only with trains found) and opens the airline sheet: each airline with its logo, the header with none.
        val tab = AppRun.shownFragments(activity).first { it is TripFilterFragment }.requireView()
        assertEquals("the trains row", tripFilters(activity).trainSelection.value!!.isShown, tab.findViewById<View>(AppRun.id("tripEighthLabel"))!!.isShown)
        tab.findViewById<View>(AppRun.id("tripFirstLabel"))!!.performClick(); settle()
        val logos = AppRun.textViews(activity.window.decorView).filter { it.id == AppRun.id("titleText") }.associate { it.text.toString() to (it.parent as View).findViewById<View>(AppRun.id("iconView"))?.isShown }
        assertEquals("the sheet's logos", logos.keys.associateWith { it != AppRun.app.getString(Strings.carriers_popular) }, logos)
    }

    @Test
    fun aDepartureAirportChosenOnTheTripTabLeavesOnlyWaysFromIt() {
        val svo = LocationCode.parse("SVO")
        val (before, after) = filtered { activity, _ ->
            assertTrue(tripFilters(activity).departureAirports.value!!.toString(), svo in tripFilters(activity).departureAirports.value!!.ports.keys)
            tripFilters(activity).filterByAirports(true, listOf(svo))
        }
        assertTrue(before.any { it.trips.first().origin != svo })
        assertTrue(after.isNotEmpty() && after.all { it.trips.first().origin == svo })
    }

    @Test
    fun aTravelTimeLimitSetOnTheTripTabLeavesOnlyShorterWays() {
        var limit = 0
        val (before, after) = filtered { activity, _ ->
            // The travel time bar (minutes) let go at the shortest one-change way's time.
            val bar = AppRun.shownFragments(activity).first { it is TripFilterFragment }.requireView().findViewById<RangeSeekBar<Int>>(AppRun.id("tripSeekBar"))!!
            limit = shown(activity).filter { it.trips.first().segmentCount > 0 }.minOf { it.trips.first().durationMinutes }
            bar.selectedMaxValue = limit
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        }
        assertTrue(before.any { it.trips.first().durationMinutes > limit })
        assertTrue("limit $limit, after ${after.map { it.trips.first().durationMinutes }}", after.isNotEmpty() && after.all { it.trips.first().durationMinutes <= limit })
    }

    /** The trip tab's travel time bar, its end thumb brought down onto its start, drags that thumb back up. */
    @Test
    fun theTravelTimeBarsThumbsMetAtItsStartDragApartToTheRight() {
        val (activity, _) = openResults()
        AppRun.await { shown(activity).isNotEmpty() }
        openFilters(activity)
        val bar = AppRun.shownFragments(activity).first { it is TripFilterFragment }.requireView().findViewById<RangeSeekBar<Int>>(AppRun.id("tripSeekBar"))!!
        assertTrue(AppRun.await { bar.width > 0 && bar.selectedMaxValue > bar.selectedMinValue })
        val start = bar.selectedMinValue
        bar.selectedMaxValue = start
        val y = bar.height / 2f
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, y, 0))
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, bar.width / 2f, y, 0))
        assertEquals(start, bar.selectedMinValue)
        assertTrue("the bar's end: ${bar.selectedMaxValue}", bar.selectedMaxValue > start)
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, bar.width / 2f, y, 0))
    }

    @Test
    fun theFiltersScreensBaggageSwitchLeavesOnlyFaresWithABag() {
        val (before, after) = filtered { _, filters ->
            val switch = filters.requireView().findViewById<View>(AppRun.id("filtersSwitch"))!!
            AppRun.await { switch.isShown }
            assertTrue(switch.isShown)
            switch.performClick()
        }
        assertTrue(before.any { !it.baggage.isPresent })
        assertTrue("after ${after.map { it.baggage }}", after.isNotEmpty() && after.all { it.baggage.isPresent })
    }

    @Test
    fun aRoundTripsRowsShowBothLegs() {
        val (activity, _) = openResults(back = LocalDate.now().plusDays(10))
        AppRun.await { shown(activity).isNotEmpty() }
        assertTrue(shown(activity).all { it.trips.size == 2 })
        val list = results(activity).requireView().findViewById<RecyclerView>(AppRun.id("resultsRecyclerView"))!!
        val there = AppRun.app.getString(Strings.routeCities, "Moscow", "Saint Petersburg")
        val back = AppRun.app.getString(Strings.routeCities, "Saint Petersburg", "Moscow")
        AppRun.await { AppRun.texts(list).let { there in it && back in it } }
        val texts = AppRun.texts(list)
        assertTrue(texts.toString(), there in texts && back in texts)
    }

    /**
     * A smart route (Kazan to Sochi, which has no station: a train, then a flight, on two tickets) opened from
     * its row shows the smart route's block, which opens the smart route's information screen with its texts.
     * Trains and choosing such routes are features still in development: turned on through the app's debug settings.
     */
    @Test
    fun aSmartRoutesBlockOpensItsInformation() {
        val (activity, results) = openResults(from = "KZN", to = "AER",
            features = listOf("android_product1495_is_rzd_enabled", "android_product_1234_composite_trip_selection_enabled"))
        val list = results.requireView().findViewById<RecyclerView>(AppRun.id("resultsRecyclerView"))!!
        fun frames() = ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        val row = { (list.adapter as CompositeItemsAdapter).getAllItems().indexOfFirst { (it as? SearchVariantGroupViewState)?.searchVariantGroup?.getFirstVariant()?.isSmartSplit() == true } }
        assertTrue(AppRun.await { row() >= 0 })
        list.scrollToPosition(row())
        AppRun.await { frames(); list.findViewHolderForAdapterPosition(row()) != null }
        list.findViewHolderForAdapterPosition(row())!!.itemView.findViewById<View>(AppRun.id("flightFirstCard"))!!.performClick()
        val block = { AppRun.shownFragments(activity).firstOrNull { it is ItineraryFragment }?.view?.let { blocks(it) }?.firstOrNull { it.isShown } }
        assertTrue(AppRun.await { frames(); block() != null })
        block()!!.performClick()
        AppRun.await { frames(); AppRun.shownFragments(activity).any { it is PrireRaFragment } && "Smart route" in AppRun.texts(activity) }
        val texts = AppRun.texts(AppRun.shownFragments(activity).first { it is PrireRaFragment }.requireView())
        assertTrue(texts.toString(), texts.containsAll(listOf("Smart route", "Why it pays", "Reaches cities without an airport", "Two tickets")))
    }

    /**
     * The toolbar's bell subscribes a signed-in user to the route's price over a range of days (a remote toggle; Russian
     * and roubles, which the stand-in's remote config lists): the stand-in holds the subscription, a snackbar says so, and its action opens the subscriptions.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "ru-rRU-w360dp-h640dp-xhdpi")
    fun theBellSubscribesToTheRoutesPrice() {
        val day = LocalDate.now().plusDays(7)
        val (activity, results) = openResults(features = listOf("android_is_price_subscription_enabled"), date = app.interval.DateRange(day, day.plusDays(2)))
        BackendOrders.signedIn(backend, "anna@mail.example", "Secret123")
        val device = (AppRun.fromComponent("appinfo.AppInfo") as appinfo.AppInfo).supportedLanguages.blockingGet()
        val listed = { BackendOrders.post(backend, "v3/get", JSONObject().put("data", JSONObject().put("subscriber", JSONObject().put("subscriber_type", "android").put("subscriber_value", device))))
            .getJSONObject("data").getJSONArray("list").length() }
        val bell = { toolbar(results.requireView())!!.menu.findItem(AppRun.id("search_page_filter_menu_item")) }
        assertTrue(AppRun.await { bell().isVisible && bell().isEnabled })
        settle()
        assertFalse("no subscription yet: the bell is off", bell().isChecked)
        toolbar(results.requireView())!!.menu.performIdentifierAction(AppRun.id("search_page_filter_menu_item"), 0)
        assertTrue(AppRun.await { listed() == 1 })
        AppRun.await { string("price_subscription_created") in AppRun.texts(activity) }
        assertTrue(AppRun.texts(activity).toString(), string("price_subscription_created") in AppRun.texts(activity))
        AppRun.textViews(activity.window.decorView).first { it.text.toString() == string("price_subscription_open") }.performClick()
        assertTrue(AppRun.await { AppRun.shownFragments(activity).any { it.javaClass.simpleName == "BraraRiaListFragment" } })
        assertEquals(1, listed())
    }

    /** The results of a route the signed-in user subscribed to, opened again, show the bell on. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "ru-rRU-w360dp-h640dp-xhdpi")
    fun theBellOfASubscribedRouteIsOnWhenItsResultsOpenAgain() {
        val day = LocalDate.now().plusDays(7)
        val features = listOf("android_is_price_subscription_enabled")
        val (_, first) = openResults(features = features, date = app.interval.DateRange(day, day.plusDays(2)))
        BackendOrders.signedIn(backend, "anna@mail.example", "Secret123")
        val bell = { results: SearchResultsFragment -> toolbar(results.requireView())!!.menu.findItem(AppRun.id("search_page_filter_menu_item")) }
        assertTrue(AppRun.await { bell(first).isVisible && bell(first).isEnabled })
        settle()
        toolbar(first.requireView())!!.menu.performIdentifierAction(AppRun.id("search_page_filter_menu_item"), 0)
        assertTrue(AppRun.await { bell(first).isChecked })

        val (_, again) = openResults(features = features, date = app.interval.DateRange(day, day.plusDays(2)))
        assertTrue("the bell of the subscribed route", AppRun.await { bell(again).isChecked })
    }

    private fun blocks(view: View): List<SubHeaderBookingBlock> = when (view) {
        is SubHeaderBookingBlock -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { blocks(view.getChildAt(it)) }
        else -> emptyList()
    }
}
