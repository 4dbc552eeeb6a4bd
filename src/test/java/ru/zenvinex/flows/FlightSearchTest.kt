package ru.zenvinex.flows

import ru.zenvinex.start.AppRun.nodes
import ru.zenvinex.start.AppRun.string
import app.interval.SearchOptions2
import app.interval.SearchQuery
import app.interval.SingleDate
import app.interval.TripParams
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import app.filter2.ComposeFilterFragment
import app.filter2.FilterCategoryType
import app.filter2.FilterEvent
import app.filter2.FilterId
import app.filter2.SearchFilterViewModel
import ru.zenvinex.core.main.model.TripIndex
import app.injection2.SearchFormComposeFragment
import app.search.intent.SearchIntent
import app.search.intent.SearchResultsComposeFragment
import app.search.intent.SearchResultsPresenter
import mainscreen.ui.MainScreenComposeFragment
import android.widget.TextView
import app.cydefen.CydeFenFragment
import cylerix.CyleRixFragment
import dorsarix.CyleRixSizeAction
import dorsarix.CyleRixSizeComposeFragment
import app.calendar.event.CalendarEvent
import app.search.calendar.DayPriceItem
import app.search.calendar.TravelDirection
import adapters.PriceCalendarAdapter
import app.calendar.view.findDayByDate
import app.calendar.view.isSameMonth
import calendar3.CalendarView
import fennorex.ui.adapter.MonthsAdapter
import java.net.URL
import app.calendar.event.FennoRexFragment
import app.calendar.event.FennoRexViewModel
import app.search3.FennoRexLegacyFragment
import ru.zenvinex.fennorex.ui.legacy.view.FennoRexLegacyView
import app.search.filters.FiltersStore
import app.search.filters.SearchViewModel
import app.transport.codes.LocationCode
import app.travel.core.SearchCyleRix
import app.travel.core.CabinClass2
import datetime.Result
import booking.search.SearchResponse2
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import search.form.SearchFormAction
import search.form.SearchFormStore
import org.junit.Test
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import ru.zenvinex.start.AppRun
import ru.zenvinex.start.AppTest
import java.util.concurrent.TimeUnit

/**
 * Flight search: the app's own route SHOW_SEARCH_FORM opens the search form; a search for Moscow to
 * Saint Petersburg goes through the app's search session to the backend stand-in, whose flights
 * reach the results state; the results screen opens through the router. The form's date opens the
 * price calendar, whose days show the route's prices (a return's, the round trip's) and whose applied days become the form's dates and which then closes;
 * the legacy calendar's days show them too. A search started
 * from the form enters the main screen's search history. With the new search screens on (a feature
 * toggle), the compose form, results, filters and main screen with its history do the same.
 */
class FlightSearchTest : AppTest() {
    @Test
    fun searchFormOpensAndTheSearchReachesTheResults() {
        val (activity, router) = openSearchForm()
        AppRun.await { AppRun.shownFragments(activity).any { it.javaClass.simpleName == "SearchFormFragment" } }
        assertTrue(AppRun.shownFragments(activity).any { it.javaClass.simpleName == "SearchFormFragment" })

        val state = search("MOW", "LED")

        router.javaClass.getMethod("navigateTo", String::class.java, Any::class.java).invoke(router, "SEARCH_RESULTS", null)
        for (i in 0 until 200) { AppRun.idle(); if (AppRun.texts(activity).any { "LED" in it }) break; Thread.sleep(50) }
        assertTrue("search state: $state", state is Result.Success)
        assertTrue(AppRun.shownFragments(activity).any { it.javaClass.simpleName == "SearchResultsFragment" })
        assertTrue("results texts: ${AppRun.texts(activity)}", AppRun.texts(activity).any { "LED" in it })
    }

    @Test
    fun theDatePickedInThePriceCalendarReachesTheForm() {
        // The calendar's redesign (the version whose contract the form uses) is a feature toggle, turned on through the app's debug settings.
        AppRun.featureOn("android_product1633_is_calendar_redesign_enabled")
        val activity = openSearchForm().first
        AppRun.awaitFeature("android_product1633_is_calendar_redesign_enabled")
        val form = AppRun.fromComponent(SearchFormStore::class.java.name) as SearchFormStore
        form.dispatch(SearchFormAction.SetQueryAction(query("MOW", "LED"))).blockingAwait()
        AppRun.idle()
        activity.findViewById<View>(AppRun.id("fourth_text_view"))!!.performClick()
        for (i in 0 until 200) { AppRun.idle(); if (AppRun.shownFragments(activity).any { it is FennoRexFragment }) break; Thread.sleep(50) }
        val calendar = AppRun.shownFragments(activity).filterIsInstance<FennoRexFragment>().single()
        // The grid's days show the route's lowest price of each day, as the backend's price map (lpc) gives it.
        val week = LocalDate.now().plusDays(7)
        val price = Regex("\"price\"\\s*:\\s*(\\d+)").find(URL(backend.baseUrl() + "lpc?from=MOW&to=LED&departure_date=$week").readText())!!.groupValues[1]
        fun grid(v: View): CalendarView? = v as? CalendarView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { grid(g.getChildAt(it)) } }
        val days = { (grid(calendar.requireView())!!.adapter as MonthsAdapter).items.flatMap { it.days }.filterIsInstance<DayPriceItem>() }
        assertTrue(AppRun.await { days().firstOrNull { it.realDate == week }?.price?.toString() == price })
        assertTrue(AppRun.texts(calendar.requireView()).toString(), price in AppRun.texts(calendar.requireView()))
        val day = LocalDate.now().plusDays(10)
        val picker = FennoRexFragment::class.java.getDeclaredMethod("getViewModel").apply { isAccessible = true }.invoke(calendar) as FennoRexViewModel
        picker.onTriggerEvent(CalendarEvent.OnDateSelected(day.toDate()))
        // Choosing the return, the days show the round trip's price from the chosen departure, as the price map gives it.
        picker.onTriggerEvent(CalendarEvent.OnTargetDateChanged(TravelDirection.BACK))
        val back = day.plusDays(3)
        val total = Regex("\"price\"\\s*:\\s*(\\d+)").findAll(URL(backend.baseUrl() + "lpc?from=MOW&to=LED&roundtrip=true&departure_date=$day&return_date=$back").readText()).last().groupValues[1]
        assertTrue(AppRun.await { days().firstOrNull { it.realDate == back }?.price?.toString() == total })
        picker.onTriggerEvent(CalendarEvent.OnDateSelected(back.toDate()))
        picker.onTriggerEvent(CalendarEvent.OnApplyClick)
        for (i in 0 until 200) { AppRun.idle(); if (AppRun.shownFragments(activity).none { it is FennoRexFragment }) break; Thread.sleep(50) }
        AppRun.await { form.state.blockingFirst().trips[0].date == SingleDate(day) }
        assertEquals(listOf(SingleDate(day), SingleDate(back)), form.state.blockingFirst().trips.map { it.date })
        // Applying closes the calendar (the router's back), leaving the form.
        assertTrue(AppRun.shownFragments(activity).none { it is FennoRexFragment })
    }

    @Test
    fun theDatePickedInTheLegacyPriceCalendarReachesTheForm() {
        // The redesign toggle is off (the app's default): the form's date opens the legacy calendar.
        val activity = openSearchForm().first
        val form = AppRun.fromComponent(SearchFormStore::class.java.name) as SearchFormStore
        form.dispatch(SearchFormAction.SetQueryAction(query("MOW", "LED"))).blockingAwait()
        val calendar = AppRun.openFrom<FennoRexLegacyFragment>(activity, "fourth_text_view").requireView()
        // Its days show the route's lowest one-way price of each day, as the price map (lpc) gives it.
        val week = LocalDate.now().plusDays(7)
        val price = Regex("\"price\"\\s*:\\s*(\\d+)").find(URL(backend.baseUrl() + "lpc?from=MOW&to=LED&departure_date=$week").readText())!!.groupValues[1]
        val grid = calendar.findViewById<FennoRexLegacyView>(AppRun.id("calendar"))!!
        assertTrue(AppRun.await { (grid.adapter as PriceCalendarAdapter).items.findDayByDate(week.toString())?.price?.toString() == price })
        assertTrue(AppRun.texts(grid).toString(), AppRun.texts(grid).any { price in it })
        // A day of the month's last weeks (a 28th, this month's if it is still to come) is tapped in its month, as a user taps it:
        // its cell, found by its number in its month, ends within the month.
        val day = LocalDate.now().let { if (it.dayOfMonth < 28) it.withDayOfMonth(28) else it.plusMonths(1).withDayOfMonth(28) }
        val month = (grid.adapter as PriceCalendarAdapter).items.indexOfFirst { it.isSameMonth(day.toString()) }
        grid.scrollToPosition(month)
        val cell = { grid.findViewHolderForAdapterPosition(month)?.itemView?.let { m -> AppRun.textViews(m).firstOrNull { it.id == AppRun.id("dateText") && it.text.toString() == "28" } } }
        assertTrue("the 28th in its month: ${AppRun.texts(grid)}", AppRun.await { cell() != null })
        // The day's cell (its number and price) ends within its month.
        assertTrue((cell()!!.parent as View).let { it.bottom <= (it.parent as View).height })
        (cell()!!.parent as View).performClick()
        calendar.findViewById<View>(AppRun.id("button"))!!.performClick()
        AppRun.await { form.state.blockingFirst().trips[0].date == SingleDate(day) && AppRun.shownFragments(activity).none { it is FennoRexLegacyFragment } }
        assertEquals(SingleDate(day), form.state.blockingFirst().trips[0].date)
        assertTrue(AppRun.shownFragments(activity).none { it is FennoRexLegacyFragment })
    }

    @Test
    fun aSearchFromTheFormEntersTheMainScreensHistory() {
        val activity = openSearchForm().first
        val store = AppRun.fromComponent(SearchFormStore::class.java.name) as SearchFormStore
        store.dispatch(SearchFormAction.SetQueryAction(query("MOW", "LED"))).blockingAwait()
        AppRun.idle()
        activity.findViewById<View>(AppRun.id("search_button"))!!.performClick()
        for (i in 0 until 40) { AppRun.idle(); Thread.sleep(50) }
        val main = AppRun.launchMain().get()
        for (i in 0 until 200) { AppRun.idle(); if (main.findViewById<View>(AppRun.id("searchHistoryView"))?.isShown == true) break; Thread.sleep(50) }
        val history = main.findViewById<View>(AppRun.id("searchHistoryView"))!!
        assertTrue(history.isShown)
        AppRun.await { AppRun.texts(history).any { "Moscow" in it && "Saint Petersburg" in it } }
        val texts = AppRun.texts(history)
        assertTrue(texts.toString(), texts.any { "Moscow" in it && "Saint Petersburg" in it })
    }

    /** The form's swap icon tapped twice in a row: each tap turns the route round, so the form's store holds the route it began with. */
    @Test
    fun theSwapIconTappedTwiceGivesTheRouteBack() {
        val activity = openSearchForm().first
        val store = AppRun.fromComponent(SearchFormStore::class.java.name) as SearchFormStore
        store.dispatch(SearchFormAction.SetQueryAction(query("MOW", "LED"))).blockingAwait()
        fun field(id: String) = activity.findViewById<android.widget.TextView>(AppRun.id(id))?.text?.toString()
        assertTrue(AppRun.await { field("first_text_view") == "Moscow" })
        val swaps = store.actions.filter { it == SearchFormAction.ResetAction }.take(2).test()
        val swap = activity.findViewById<View>(AppRun.id("icon_view"))!!
        swap.performClick()
        swap.performClick()

        assertTrue(swaps.await(10, TimeUnit.SECONDS))
        assertTrue(AppRun.await { store.state.blockingFirst().trips[0].departure == LocationCode.parse("MOW") })
    }

    /** With the new search screens on: the compose form's search opens the compose results with the stand-in's flights, whose filters open the compose filters; an airline picked there narrows the results. */
    @Test
    fun theNewSearchFormsSearchOpensTheNewResultsAndTheirFilters() {
        val activity = launchWithNewSearchScreens()
        val router = AppRun.fromComponent("app.navigation3.AppRouter")!!
        router.javaClass.getMethod("action", String::class.java, Any::class.java).invoke(router, "SHOW_SEARCH_FORM", null)
        AppRun.await { AppRun.shownFragments(activity).any { it is SearchFormComposeFragment } }
        click(AppRun.shownFragments(activity).filterIsInstance<SearchFormComposeFragment>().single(), "Search")
        AppRun.await { AppRun.shownFragments(activity).any { it is SearchResultsComposeFragment } }
        val results = AppRun.shownFragments(activity).filterIsInstance<SearchResultsComposeFragment>().single()
        AppRun.await { composeTexts(results).any { "₽" in it } }
        assertTrue("results: ${composeTexts(results)}", composeTexts(results).any { "₽" in it })

        val presenter = SearchResultsComposeFragment::class.java.getDeclaredMethod("getPresenter").apply { isAccessible = true }.invoke(results) as SearchResultsPresenter
        presenter.handleEvent(SearchIntent.OnFiltersClick)
        AppRun.await { AppRun.shownFragments(activity).any { it is ComposeFilterFragment } }
        val filters = AppRun.shownFragments(activity).filterIsInstance<ComposeFilterFragment>().single()
        // The filters offer what the results hold and name the cheapest fare.
        AppRun.await { composeTexts(filters).any { "₽" in it } }
        assertTrue("filters: ${composeTexts(filters)}", composeTexts(filters).any { "₽" in it })

        // The airlines row, scrolled to, opens its sheet (material3 ModalBottomSheet, a window of its own, whose drag handle's tooltip
        // asks for a frame on every frame: frames paused, as in BookingFlowTest's meal sheet). Northbird picked there and applied
        // (the screen's pending filters), then the footer's Confirm (commits them, back to the results) leaves the results only flights of NB.
        val carriers = { ((AppRun.fromComponent(FiltersStore::class.java.name) as FiltersStore).stateStream.blockingFirst() as? Result.Success)
            ?.value?.outbound?.groups?.flatMap { g -> g.variants.map { v -> v.carrierCodes.map { it.value } } }.orEmpty() }
        assertTrue(carriers().toString(), carriers().any { "NB" !in it })
        assertTrue(AppRun.await { composeNodes(filters).firstNotNullOfOrNull { it.config.getOrNull(SemanticsActions.ScrollBy) }?.action?.invoke(0f, 2000f); "Airlines title" in composeTexts(filters) })
        ShadowChoreographer.setPaused(true)
        val windows = android.view.WindowManagerGlobal::class.java.getDeclaredField("mViews").apply { isAccessible = true }
        fun compose(v: View?): ViewRootForTest? = v as? ViewRootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { compose(g.getChildAt(it)) } }
        fun frames(c: () -> Boolean) = (0 until 200).any { ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS); Thread.sleep(20); c() }
        // Taps the first clickable node holding TEXT in the newest window that has one (or in ROOTS).
        fun tap(text: String, roots: () -> List<View?> = { (windows.get(android.view.WindowManagerGlobal.getInstance()) as List<*>).filterIsInstance<View>().asReversed() }) = frames { roots().firstNotNullOfOrNull { w ->
            compose(w)?.let { it.measureAndLayoutForTest(); nodes(it.semanticsOwner.unmergedRootSemanticsNode) }?.firstOrNull { n -> n.config.getOrNull(SemanticsActions.OnClick) != null
                && nodes(n).any { text == it.config.getOrNull(SemanticsProperties.Text)?.joinToString() } } }?.config?.get(SemanticsActions.OnClick)?.action?.invoke() == true }
        assertTrue(tap("Airlines title") { listOf(filters.view) } && tap("Northbird") && tap("Apply filter") && tap("Confirm") { listOf(filters.view) })
        assertTrue(carriers().toString(), frames { carriers().let { it.isNotEmpty() && it.all { c -> "NB" in c } } && AppRun.shownFragments(activity).none { it is ComposeFilterFragment } })
        ShadowChoreographer.setPaused(false)
    }

    /** With the new search screens on: the compose filters of the stand-in's one-way search, its trip's departure-time picker closed, reset that trip's filter and stay open. */
    @Test
    fun theNewFiltersDepartureTimePickerClosedResetsItsTrip() {
        val activity = launchWithNewSearchScreens()
        val router = AppRun.fromComponent("app.navigation3.AppRouter")!!
        router.javaClass.getMethod("action", String::class.java, Any::class.java).invoke(router, "SHOW_SEARCH_FORM", null)
        AppRun.await { AppRun.shownFragments(activity).any { it is SearchFormComposeFragment } }
        click(AppRun.shownFragments(activity).filterIsInstance<SearchFormComposeFragment>().single(), "Search")
        AppRun.await { AppRun.shownFragments(activity).any { it is SearchResultsComposeFragment } }
        val results = AppRun.shownFragments(activity).filterIsInstance<SearchResultsComposeFragment>().single()
        AppRun.await { composeTexts(results).any { "₽" in it } }
        val presenter = SearchResultsComposeFragment::class.java.getDeclaredMethod("getPresenter").apply { isAccessible = true }.invoke(results) as SearchResultsPresenter
        presenter.handleEvent(SearchIntent.OnFiltersClick)
        AppRun.await { AppRun.shownFragments(activity).any { it is ComposeFilterFragment } }
        val filters = AppRun.shownFragments(activity).filterIsInstance<ComposeFilterFragment>().single()
        AppRun.await { composeTexts(filters).any { "₽" in it } }

        val viewModel = ComposeFilterFragment::class.java.getDeclaredMethod("getViewModel").apply { isAccessible = true }.invoke(filters) as SearchFilterViewModel
        viewModel.handleEvent(FilterEvent.PickerCloseClick(FilterId.DepartureTime(TripIndex(0)), FilterCategoryType.TRIP))
        AppRun.idle()
        assertTrue("filters: ${composeTexts(filters)}", AppRun.await { AppRun.shownFragments(activity).any { it === filters } && composeTexts(filters).any { "₽" in it } })
    }

    /** With the new search screens on: the compose filters' trip pickers span the stand-in's flights, their arrivals on the arrival picker and their departures on the departure picker. */
    @Test
    fun theNewFiltersTimePickersSpanTheFlightsTimes() {
        val activity = launchWithNewSearchScreens()
        val router = AppRun.fromComponent("app.navigation3.AppRouter")!!
        router.javaClass.getMethod("action", String::class.java, Any::class.java).invoke(router, "SHOW_SEARCH_FORM", null)
        AppRun.await { AppRun.shownFragments(activity).any { it is SearchFormComposeFragment } }
        click(AppRun.shownFragments(activity).filterIsInstance<SearchFormComposeFragment>().single(), "Search")
        AppRun.await { AppRun.shownFragments(activity).any { it is SearchResultsComposeFragment } }
        val results = AppRun.shownFragments(activity).filterIsInstance<SearchResultsComposeFragment>().single()
        AppRun.await { composeTexts(results).any { "₽" in it } }
        val presenter = SearchResultsComposeFragment::class.java.getDeclaredMethod("getPresenter").apply { isAccessible = true }.invoke(results) as SearchResultsPresenter
        presenter.handleEvent(SearchIntent.OnFiltersClick)
        AppRun.await { AppRun.shownFragments(activity).any { it is ComposeFilterFragment } }
        val filters = AppRun.shownFragments(activity).filterIsInstance<ComposeFilterFragment>().single()
        val viewModel = ComposeFilterFragment::class.java.getDeclaredMethod("getViewModel").apply { isAccessible = true }.invoke(filters) as SearchFilterViewModel
        assertTrue(AppRun.await { viewModel.stateFlow.value.trips.isNotEmpty() })

        val store = AppRun.fromComponent(FiltersStore::class.java.name) as FiltersStore
        val trips = (store.stateStream.blockingFirst() as Result.Success<SearchResponse2>).value.outbound.groups.flatMap { it.variants }.map { it.trips.first() }
        val (arrival, departure) = viewModel.stateFlow.value.trips[0].let { it.arrival to it.departure }
        assertTrue(trips.isNotEmpty())
        assertTrue("arrivals ${trips.map { it.arrivalTime }}, picker ${arrival.startDate}..${arrival.endDate}",
            trips.all { it.arrivalTime.millis in arrival.startDate.time..arrival.endDate.time })
        assertTrue("departures ${trips.map { it.departureTime }}, picker ${departure.startDate}..${departure.endDate}",
            trips.all { it.departureTime.millis in departure.startDate.time..departure.endDate.time })
    }

    /** With the new search screens on: the compose main screen's search enters its history, whose item opens the results again. */
    @Test
    fun theNewMainScreensHistoryItemOpensItsResults() {
        val activity = launchWithNewSearchScreens()
        val router = AppRun.fromComponent("app.navigation3.AppRouter")!!
        val openMain = { router.javaClass.getMethod("navigateTo", String::class.java, Any::class.java).invoke(router, "MAIN_SEARCH_FRAGMENT", null) }
        openMain()
        AppRun.await { AppRun.shownFragments(activity).any { it is MainScreenComposeFragment } }
        click(AppRun.shownFragments(activity).filterIsInstance<MainScreenComposeFragment>().single(), "Search")
        AppRun.await { AppRun.shownFragments(activity).any { it is SearchResultsComposeFragment } }
        val first = AppRun.shownFragments(activity).filterIsInstance<SearchResultsComposeFragment>().single()

        openMain()
        // The history item names its route after the resource's text.
        val prefix = string("search_history_direction").substringBefore(" %")
        val item = { AppRun.shownFragments(activity).filterIsInstance<MainScreenComposeFragment>().flatMap { composeTexts(it) }.lastOrNull { it.startsWith(prefix) } }
        AppRun.await { item() != null }
        val history = item()!!
        assertTrue(history, history.removePrefix(prefix).isNotBlank() && "%" !in history)
        click(AppRun.shownFragments(activity).filterIsInstance<MainScreenComposeFragment>().last { history in composeTexts(it) }, history)
        val reopened = { AppRun.shownFragments(activity).filterIsInstance<SearchResultsComposeFragment>().firstOrNull { it !== first } }
        AppRun.await { reopened()?.let { r -> composeTexts(r).any { "₽" in it } } == true }
        assertTrue("shown: ${AppRun.shownFragments(activity).map { it.javaClass.simpleName }}", reopened()?.let { r -> composeTexts(r).any { "₽" in it } } == true)
    }

    /** With the new search screens and multi-city on, a trip's date opens the legacy calendar (its redesign off, the default); the day applied there becomes that trip's date. */
    @Test
    fun aMultiCityTripsDatePickedInTheLegacyCalendarReachesTheForm() {
        AppRun.featureOn("android_product_1234_composite_trip_selection_enabled")
        val activity = launchWithNewSearchScreens()
        AppRun.awaitFeature("android_product_1234_composite_trip_selection_enabled")
        val store = AppRun.fromComponent(SearchFormStore::class.java.name) as SearchFormStore
        val there = query("MOW", "LED")
        store.dispatch(SearchFormAction.SetQueryAction(there.copy(trips = there.trips + TripParams(LocationCode.parse("LED"), LocationCode.parse("KZN"), SingleDate(LocalDate.now().plusDays(9)))))).blockingAwait()
        AppRun.fromComponent("app.navigation3.AppRouter")!!.let { it.javaClass.getMethod("action", String::class.java, Any::class.java).invoke(it, "SHOW_SEARCH_FORM", null) }
        AppRun.await { AppRun.shownFragments(activity).any { it is SearchFormComposeFragment } }
        val form = AppRun.shownFragments(activity).filterIsInstance<SearchFormComposeFragment>().single()
        val model = SearchFormComposeFragment::class.java.getDeclaredMethod("getViewModel").apply { isAccessible = true }.invoke(form) as searchform.SearchFormViewModel
        assertTrue(AppRun.await { model.state.value is app.tripsearch.CompositeTripSearchFormUiState })
        model.handleEvent(app.tripsearch.TripSearchAction.DateClick(ru.zenvinex.core.main.model.TripIndex(1)))
        AppRun.await { AppRun.shownFragments(activity).any { it is FennoRexLegacyFragment } }
        val calendar = AppRun.shownFragments(activity).filterIsInstance<FennoRexLegacyFragment>().single().requireView()
        val day = LocalDate.now().plusDays(12)
        calendar.findViewById<FennoRexLegacyView>(AppRun.id("calendar"))!!.onDateSelectedListener!!(day.toDate())
        calendar.findViewById<View>(AppRun.id("button"))!!.performClick()
        assertTrue(AppRun.await { store.state.blockingFirst().trips.getOrNull(1)?.date == SingleDate(day) && AppRun.shownFragments(activity).none { it is FennoRexLegacyFragment } })
    }

    /** With the new search screens and multi-city on, a multi-city form for two adults in business switched back to the single form still searches for them. */
    @Test
    fun theTravellersOfAMultiCityFormSwitchedToTheSingleFormStay() {
        AppRun.featureOn("android_product_1234_composite_trip_selection_enabled")
        val activity = launchWithNewSearchScreens()
        AppRun.awaitFeature("android_product_1234_composite_trip_selection_enabled")
        val store = AppRun.fromComponent(SearchFormStore::class.java.name) as SearchFormStore
        val there = query("MOW", "LED", travellers = SearchCyleRix.defaultGroup.copyWithAdults(2).getOrThrow()).copy(cabinClass = CabinClass2.BUSINESS)
        store.dispatch(SearchFormAction.SetQueryAction(there.copy(trips = there.trips + TripParams(LocationCode.parse("LED"), LocationCode.parse("KZN"), SingleDate(LocalDate.now().plusDays(9)))))).blockingAwait()
        AppRun.fromComponent("app.navigation3.AppRouter")!!.let { it.javaClass.getMethod("action", String::class.java, Any::class.java).invoke(it, "SHOW_SEARCH_FORM", null) }
        AppRun.await { AppRun.shownFragments(activity).any { it is SearchFormComposeFragment } }
        val form = AppRun.shownFragments(activity).filterIsInstance<SearchFormComposeFragment>().single()
        val model = SearchFormComposeFragment::class.java.getDeclaredMethod("getViewModel").apply { isAccessible = true }.invoke(form) as searchform.SearchFormViewModel
        assertTrue(AppRun.await { model.state.value is app.tripsearch.CompositeTripSearchFormUiState })
        model.handleEvent(app.tripsearch.TripSearchAction.SwitchCompositeClick)
        assertTrue(AppRun.await { store.state.blockingFirst().trips.size == 1 })
        val query = store.state.blockingFirst()
        assertEquals(2, query.cyleRix.adults)
        assertEquals(CabinClass2.BUSINESS, query.cabinClass)
    }

    private fun launchWithNewSearchScreens(): android.app.Activity {
        AppRun.featureOn("android_is_new_search_results_enabled")
        val activity = AppRun.launchMain().get()
        AppRun.awaitFeature("android_is_new_search_results_enabled")
        return activity
    }

    /** The semantics nodes of a compose screen, laid out as the window would. */
    private fun composeNodes(fragment: Fragment): List<SemanticsNode> {
        val root = generateSequence(fragment.view) { (it as? ViewGroup)?.getChildAt(0) }.filterIsInstance<ViewRootForTest>().firstOrNull() ?: return emptyList()
        root.measureAndLayoutForTest()
        return nodes(root.semanticsOwner.unmergedRootSemanticsNode)
    }

    private fun composeTexts(fragment: Fragment) = composeNodes(fragment).mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }

    /** Taps the first clickable node holding TEXT. */
    private fun click(fragment: Fragment, text: String) {
        val node = composeNodes(fragment).firstOrNull { node -> node.config.getOrNull(SemanticsActions.OnClick) != null && nodes(node).any { text == it.config.getOrNull(SemanticsProperties.Text)?.joinToString() } }
            ?: error("no $text in ${composeTexts(fragment)}")
        node.config[SemanticsActions.OnClick].action!!.invoke()
        AppRun.idle()
    }

    /**
     * The form's arrival field opens the city picker; a city typed there and tapped becomes the form's arrival, and the picker closes over the form:
     * Sochi (an airport, no station) and, in the departure field, Kazan (a station too).
     */
    @Test
    fun theCityPickedInTheSuggestReachesTheForm() {
        val activity = openSearchForm().first
        AppRun.pickCity(activity, "second_text_view", "Soc", "Sochi")
        val form = activity.findViewById<TextView>(AppRun.id("second_text_view"))!!
        assertTrue("the form's arrival: ${form.text}", AppRun.await { form.text.toString() == "Sochi" })
        assertTrue(AppRun.await { AppRun.shownFragments(activity).none { it is CydeFenFragment } && form.isShown })
        AppRun.pickCity(activity, "first_text_view", "Kaz", "Kazan")
        assertTrue(AppRun.await { activity.findViewById<TextView>(AppRun.id("first_text_view"))!!.text.toString() == "Kazan" })
    }

    /** The suggest opened with nothing typed lists the city nearest the caller (the stand-in's geo answer: Moscow). */
    @Test
    fun theSuggestWithNothingTypedListsTheNearestCity() {
        val picker = AppRun.openFrom<CydeFenFragment>(openSearchForm().first, "second_text_view").requireView()
        val list = picker.findViewById<androidx.recyclerview.widget.RecyclerView>(AppRun.id("suggestList"))!!
        assertTrue("the suggest: ${AppRun.texts(list)}", AppRun.await { AppRun.texts(list).contains("Moscow") })
    }

    /**
     * A city typed in the picker's field stays when the field, not focused, is tapped at its end: the clear icon is not shown
     * there, so the tap clears nothing.
     */
    @Test
    fun aTapAtTheEndOfTheUnfocusedSuggestFieldKeepsTheTypedCity() {
        val picker = AppRun.openFrom<CydeFenFragment>(openSearchForm().first, "second_text_view").requireView()
        val field = picker.findViewById<android.widget.EditText>(AppRun.id("searchInput"))!!
        field.setText("Soc")
        field.clearFocus()
        AppRun.idle()
        assertTrue("focused: ${field.isFocused}, width: ${field.width}", !field.isFocused && field.width > 0)
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP)) {
            val tap = android.view.MotionEvent.obtain(0L, 0L, action, field.width - 1f, field.height / 2f, 0)
            field.dispatchTouchEvent(tap)
            tap.recycle()
        }
        AppRun.idle()
        assertEquals("Soc", field.text.toString())
    }

    /**
     * The form's travellers field opens the travel group picker; an adult, two children and an infant added and business class switched on
     * there reach the form's query once applied, and the form's search asks for them (the stand-in names the counts it read in its variants' ids).
     */
    @Test
    fun theTravellersPickedReachTheForm() {
        val activity = openSearchForm().first
        val store = AppRun.fromComponent(SearchFormStore::class.java.name) as SearchFormStore
        val picker = AppRun.openFrom<CyleRixFragment>(activity, "fifth_text_view").requireView()
        fun increase(counter: String) = picker.findViewById<View>(AppRun.id(counter))!!.findViewById<View>(AppRun.id("increase_button"))!!.performClick()
        listOf("adults_counter_view", "children_counter_view", "children_counter_view", "infants_counter_view").forEach(::increase)
        val business = picker.findViewById<TextView>(AppRun.id("toggle_switch"))!!
        assertEquals(string("businessClass"), business.text.toString())
        business.performClick()
        picker.findViewById<View>(AppRun.id("button"))!!.performClick()
        assertTrue(AppRun.await { store.state.blockingFirst().let { it.cyleRix.adults == 2 && it.cyleRix.childrenAges.sorted() == listOf(0, 7, 7) && it.cabinClass == CabinClass2.BUSINESS } })
        activity.findViewById<View>(AppRun.id("search_button"))!!.performClick()
        val ids = { ((AppRun.fromComponent(FiltersStore::class.java.name) as FiltersStore).stateStream.blockingFirst() as? Result.Success)?.value?.outbound?.groups?.flatMap { g -> g.variants.map { it.id } }.orEmpty() }
        assertTrue(AppRun.await { ids().isNotEmpty() })
        assertTrue(ids().toString(), ids().all { it.endsWith("~business~2-2-1") })
    }

    /** With the main screen's redesign on, the travellers field opens the Compose travel group picker; an adult added there reaches the form's query once applied, and the picker closes. */
    @Test
    fun theTravellersPickedInTheRedesignedPickerReachTheForm() {
        AppRun.featureOn("android_product_2099_is_main_screen_redesign_enabled")
        val activity = openSearchForm().first
        AppRun.awaitFeature("android_product_2099_is_main_screen_redesign_enabled")
        val store = AppRun.fromComponent(SearchFormStore::class.java.name) as SearchFormStore
        val picker = AppRun.openFrom<CyleRixSizeComposeFragment>(activity, "fifth_text_view")
        val model = CyleRixSizeComposeFragment::class.java.getDeclaredMethod("getViewModel").apply { isAccessible = true }.invoke(picker) as dorsarix.CyleRixViewModel
        model.onTriggerEvent(CyleRixSizeAction.IncreaseAdultPassengerCount(1))
        model.onTriggerEvent(CyleRixSizeAction.ApplyCyleRixParams)
        assertTrue(AppRun.await { store.state.blockingFirst().cyleRix.adults == 2 })
        assertTrue(AppRun.await { AppRun.shownFragments(activity).none { it is CyleRixSizeComposeFragment } })
    }

    companion object {
        /** Economy from one place to another a week ahead (and back on BACK), for one adult unless TRAVELLERS are given. */
        fun query(from: String, to: String, back: LocalDate? = null, travellers: SearchCyleRix = SearchCyleRix.defaultGroup,
                  date: app.interval.DateInterval = SingleDate(LocalDate.now().plusDays(7))) = SearchQuery(travellers, CabinClass2.ECONOMY,
            listOf(TripParams(LocationCode.parse(from), LocationCode.parse(to), date)) +
                listOfNotNull(back?.let { TripParams(LocationCode.parse(to), LocationCode.parse(from), SingleDate(it)) }))

        /** Launches the app and opens the search form through its own route SHOW_SEARCH_FORM; the activity and the app's router. */
        fun openSearchForm(): Pair<android.app.Activity, Any> {
            val activity = AppRun.launchMain().get()
            val router = AppRun.fromComponent("app.navigation3.AppRouter")!!
            router.javaClass.getMethod("action", String::class.java, Any::class.java).invoke(router, "SHOW_SEARCH_FORM", null)
            AppRun.idle()
            return activity to router
        }

        /** Searches from one place to another a week ahead (and back on BACK) through the app's search session (with the given language, currency and country, for the given travellers); the final state. */
        fun search(from: String, to: String, options: SearchOptions2 = SearchOptions2(null, null, null), back: LocalDate? = null,
                   travellers: SearchCyleRix = SearchCyleRix.defaultGroup, date: app.interval.DateInterval = query(from, to).trips[0].date): Result<*>? {
            val query = query(from, to, back, travellers, date)
            val session = AppRun.fromComponent(SearchViewModel::class.java.name) as SearchViewModel
            val results = AppRun.fromComponent(FiltersStore::class.java.name) as FiltersStore
            var state: Result<*>? = null
            val watch = results.stateStream.subscribe { if (it is Result.Success || it is Result.Failure) state = it }
            session.search(query, options, false).blockingAwait(10, TimeUnit.SECONDS)
            for (i in 0 until 200) { AppRun.idle(); if (state != null) break; Thread.sleep(50) }
            watch.dispose()
            return state
        }
    }
}
