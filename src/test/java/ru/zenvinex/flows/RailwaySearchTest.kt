package ru.zenvinex.flows

import app.search.transport.TransportType
import app.search.transport.TransportTypeResolver
import app.carriage.CarriageType
import app.model.RailwaySegmentImpl
import app.orders.di.OrdersComponent
import app.orders.di.createRemoteDataSource
import app.railway2.BookingData
import app.settings2.AppModules
import isocodes.CurrencyCode
import network.client.ApiClientFactory
import org.json.JSONObject
import ru.zenvinex.core.error.ApiException
import ru.zenvinex.core.main.model.BookingToken
import booking.search.SearchResponse2
import datetime.Result
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.zenvinex.start.AppRun
import ru.zenvinex.start.AppTest
import java.util.concurrent.TimeUnit

/**
 * Railway search: a search between two railway stations (numeric RZD codes, the query the search
 * form makes when both places are stations) goes through the app's search session to the backend
 * stand-in, whose trains for that day reach the results state as a trains-only result; the results
 * screen opens through the router and shows them; a tap on a train opens its itinerary with its
 * carriage classes; once booked, its carriages and seats come through the app's seat-map source.
 */
class RailwaySearchTest : AppTest() {
    /** Trains are a feature still in development: turned on in this non-release build through the app's debug settings. */
    private fun trainsOn() = AppRun.featureOn("android_product1495_is_rzd_enabled")

    /** Searches Moscow's station to Saint Petersburg's (the stand-in's codes) a week ahead, for one adult or the given number, and children of the given [ages]. */
    private fun searchTrains(adults: Int = 1, ages: List<Int> = emptyList()): Result<*>? = FlightSearchTest.search("2000000", "2001000",
        app.interval.SearchOptions2(value.types.LanguageCode("ru"), CurrencyCode.requireValid("RUB"), isocodes.CountryCode.requireValid("RU")),
        travellers = app.travel.core.SearchCyleRix.create(adults, ages).getOrThrow())

    /** A found train's itinerary, opened as a traveller opens it: the search form, the results, a tap on the train's card. */
    private fun openItinerary(adults: Int = 1, ages: List<Int> = emptyList()): Pair<android.app.Activity, Result.Success<SearchResponse2>> {
        trainsOn()
        val activity = AppRun.launchMain().get()
        val router = AppRun.fromComponent("app.navigation3.AppRouter")!!
        router.javaClass.getMethod("action", String::class.java, Any::class.java).invoke(router, "SHOW_SEARCH_FORM", null)
        AppRun.idle()

        val state = searchTrains(adults, ages)
        assertTrue("search state: $state", state is Result.Success)
        @Suppress("UNCHECKED_CAST")
        val found = state as Result.Success<SearchResponse2>
        assertEquals(TransportType.ONLY_RZD, TransportTypeResolver().resolveTransportType(found))

        router.javaClass.getMethod("navigateTo", String::class.java, Any::class.java).invoke(router, "SEARCH_RESULTS", null)
        for (i in 0 until 20) { AppRun.idle(); Thread.sleep(50) }
        AppRun.await { AppRun.shownFragments(activity).any { it.javaClass.simpleName == "SearchResultsFragment" } }
        assertTrue(AppRun.shownFragments(activity).any { it.javaClass.simpleName == "SearchResultsFragment" })
        // Lets the host's clock run a few frames, so the results list lays out its cards.
        for (i in 0 until 10) { org.robolectric.shadows.ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(20) }
        val list = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(AppRun.id("resultsRecyclerView"))
        await { list!!.childCount > 0 && "Route cities Moscow Saint Petersburg" in AppRun.texts(activity) }
        assertTrue("results texts: ${AppRun.texts(activity)}", list!!.childCount > 0 && "Route cities Moscow Saint Petersburg" in AppRun.texts(activity))

        // Choosing a train (a tap on its card) opens its itinerary with the train's carriage classes.
        activity.findViewById<android.view.View>(AppRun.id("flightFirstCard"))!!.performClick()
        for (i in 0 until 20) { org.robolectric.shadows.ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(50) }
        await { AppRun.shownFragments(activity).any { it.javaClass.simpleName == "ItineraryFragment" } }
        assertTrue(AppRun.shownFragments(activity).any { it.javaClass.simpleName == "ItineraryFragment" })
        return activity to found
    }

    @Test
    fun aSearchBetweenStationsShowsTheDaysTrains() {
        val (activity, found) = openItinerary()
        await { AppRun.texts(activity).containsAll(listOf("Compartment", "Reserved seat", "Sedentary")) }
        val texts = AppRun.texts(activity)
        assertTrue("itinerary texts: $texts", listOf("Compartment", "Reserved seat", "Sedentary").all { it in texts })

        // The train booked, its carriages and their seats come through the app's railway seat-map source.
        val variant = found.data.outbound.groups.first().variants.first()
        val created = BackendOrders.post(backend, "v4/booking/create_from_iss.json", JSONObject().put("ticket", JSONObject().put("solution_search_id", variant.id)))
        val token = created.optString("token").ifEmpty { created.getJSONObject("data").getString("token") }
        val factory = AppRun.fromComponent(ApiClientFactory::class.java.name) as ApiClientFactory
        val modules = AppRun.fromComponent(AppModules::class.java.name) as AppModules
        val trains = OrdersComponent.createRemoteDataSource(factory, modules.bookingApi)
            .getMealsBySegment(BookingData(BookingToken(token), emptyMap(), CurrencyCode("RUB")), 0)
            .blockingGet()
        val train = trains.values.single()
        val chosen = (variant.trips.single().segments.single() as RailwaySegmentImpl).getTransportNumber()
        assertTrue("train ${train.trainNumber} of $chosen", chosen.endsWith(train.trainNumber))
        assertTrue("itinerary texts: $texts", "Train number $chosen" in texts)
        // A direct train: its details name no transit cities.
        assertTrue("itinerary texts: $texts", texts.none { it.startsWith("Transit cities") })
        assertEquals(setOf(CarriageType.COMPARTMENT, CarriageType.RESERVED_SEAT, CarriageType.SEDENTARY), train.carriagesByType.keys)
        val compartment = train.carriagesByType.getValue(CarriageType.COMPARTMENT).first()
        assertTrue(compartment.places.isNotEmpty() && compartment.compartments.size == 9)
    }

    /** Lets the host's clock run while the screens settle. */
    private fun frames(n: Int = 20) { for (i in 0 until n) { org.robolectric.shadows.ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(50) } }

    /** Waits (10 s at most) while the host's clock runs, until the condition holds. */
    private fun await(condition: () -> Boolean) { for (i in 0 until 200) { if (condition()) return; frames(1) } }

    /** The shown view with this text, or the nearest clickable view around it. */
    private fun clickable(root: android.view.View, text: String): android.view.View? {
        fun find(v: android.view.View): android.view.View? {
            if (!v.isShown) return null
            if (v is android.widget.TextView && v.text?.toString() == text) return v
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
            return null
        }
        var v = find(root)
        while (v != null && !v.isClickable) v = v.parent as? android.view.View
        return v
    }

    /**
     * A carriage class chosen on the found train's itinerary (a tap on its row: the compartment, or the one named) and gone on
     * with (the choose button, showing the class's price for the travellers): the activity start that follows.
     */
    private fun chooseClass(adults: Int = 1, ages: List<Int> = emptyList(), name: String = "Compartment"): Pair<android.content.Intent?, Result.Success<SearchResponse2>> {
        val (activity, found) = openItinerary(adults, ages)
        await { clickable(activity.window.decorView, name) != null }
        val row = clickable(activity.window.decorView, name)!!
        row.performClick()
        frames()
        val button = activity.findViewById<android.widget.TextView>(AppRun.id("chooseButton"))!!
        val price = AppRun.textViews(row).last().text.toString()
        await { price in button.text }
        assertEquals(activity.getString(itinerary.res.ItineraryStrings.priceButtonFormat, price), button.text.toString())
        button.performClick()
        frames(40)
        var started = org.robolectric.Shadows.shadowOf(activity).nextStartedActivity
        await { started != null || org.robolectric.Shadows.shadowOf(activity).nextStartedActivity.also { started = it } != null }
        return started to found
    }

    /**
     * Choosing a train class on the itinerary (the reserved seat, not the first class) shows its price on the choose button, and
     * going on opens the booking the app's router opens for it, carrying the chosen train and that class for its segment: the
     * seat screen shows the class's carriage (the stand-in's 02), in which the seat asked for by demand the booking holds.
     */
    @Test
    fun aChosenClassGoesOnToTheBookingWithIt() {
        val (opened, found) = chooseClass(name = "Reserved seat")
        assertEquals(ru.zenvinex.mainflow.common.view.OrderActivity::class.java.name, opened?.component?.className)
        val params = opened!!.getSerializableExtra("EXTRA_BOOKING_CREATE") as bookingcreate.BookingCreateParams
        assertEquals(found.data.outbound.groups.first().variants.first().id, params.itinerary)
        assertEquals(mapOf(ru.zenvinex.core.main.model.ItinerarySegmentIndex(0) to booking.search.Subvariant.SeatType.RESERVED_SEAT), params.carriageClasses)

        val (order, seats) = seatsForAFilledPassenger(opened = opened)
        await { runCatching { selected(seats).carriageType }.getOrNull() == CarriageType.RESERVED_SEAT }
        assertEquals("02", selected(seats).carriageId.number.value)
        askByDemand(order)
        await { selected(seats) is seating2.ParameterizedSegmentSelection }
        val held = BackendOrders.post(backend, "v4/booking/show.json", JSONObject().put("token", reserve(order, seats))).getJSONArray("rzd_seats")
            .getJSONObject(0).getJSONObject("seats").getJSONArray("applied_seating").getJSONObject(0)
        assertEquals("02" to "reserved_seat", held.getString("car_number") to held.getString("car_type"))
    }

    /** The chosen train's booking opened (OrderActivity, as the router started it, for the compartment or the given start): the booking is made on the stand-in and its first step shows. */
    private fun openBooking(adults: Int = 1, ages: List<Int> = emptyList(), opened: android.content.Intent? = chooseClass(adults, ages).first): android.app.Activity {
        val order = org.robolectric.Robolectric.buildActivity(ru.zenvinex.mainflow.common.view.OrderActivity::class.java, opened).setup().get()
        for (i in 0 until 200) { frames(1); if (backend.bookings().isNotEmpty() && AppRun.shownFragments(order).any { it.javaClass.simpleName == "Step1Fragment" }) break }
        assertEquals(1, backend.bookings().size)
        assertTrue(AppRun.shownFragments(order).any { it.javaClass.simpleName == "Step1Fragment" })
        return order
    }

    private val segment = ru.zenvinex.core.main.model.SegmentId(ru.zenvinex.core.main.model.RecordIndex(0), ru.zenvinex.core.main.model.SegmentIndex(0))

    /** Step 1's train card's seat button ("select N seats"), once it is enabled: its travellers ([count]) handed on filled. */
    private fun seatButton(order: android.app.Activity, count: Int): android.view.View {
        val text = order.resources.getQuantityString(ru.zenvinex.R.plurals.select_seat_count, count, count)
        await { clickable(order.window.decorView, text)?.isEnabled == true }
        assertTrue(AppRun.texts(order).toString(), clickable(order.window.decorView, text)?.isEnabled == true)
        return clickable(order.window.decorView, text)!!
    }

    /** The train segment's seat screen, opened in the booking by step 1's seat [button], or else through the router's railway seat screen, which it opens. */
    private fun openSeats(order: android.app.Activity, button: android.view.View? = null): androidx.fragment.app.Fragment {
        val router = AppRun.fromComponent("app.navigation3.AppRouter")!!
        if (button != null) button.performClick()
        else router.javaClass.getMethod("navigateTo", String::class.java, Any::class.java).invoke(router, "RAILWAY_SEAT_SELECTION", segment)
        frames(60)
        await { AppRun.shownFragments(order).any { it.javaClass.simpleName == "CalreNiaFragment" } }
        assertTrue(AppRun.shownFragments(order).any { it.javaClass.simpleName == "CalreNiaFragment" })
        return AppRun.shownFragments(order).single { it.javaClass.simpleName == "CalreNiaFragment" }
    }

    /** The seat screen's selection for the train's segment. */
    private fun selected(seats: androidx.fragment.app.Fragment): seating2.SegmentSelection {
        val model = seats.javaClass.getDeclaredMethod("getViewModel").apply { isAccessible = true }.invoke(seats) as railway.compartment.SeatSelectionViewModel
        return (model.railwayComponent.navigation.state as core.result.Deferred.Ready<app.passengers3.RailwayStateImpl>).data.carriageType[segment]
    }

    /**
     * The train's booking opens on its first step, and its seat selection (the router's railway
     * seat screen for the train's segment) shows the train's carriages as the stand-in's seat map has them.
     */
    @Test
    fun theTrainsBookingOpensAndItsSeatMapShowsTheCarriages() {
        val order = openBooking()
        val seats = openSeats(order)
        val rows = seats.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(AppRun.id("seatList"))!!
        await { rows.isShown && rows.childCount > 0 && runCatching { selected(seats) }.getOrNull() != null }
        assertTrue("seat rows", rows.isShown && rows.childCount > 0)
        // The screen's selection for the segment is the stand-in's first carriage of the chosen class (number 01, class 2K).
        val selected = selected(seats)
        assertEquals("01", selected.carriageId.number.value)
        assertEquals("2K", selected.carriageId.serviceClass.value)
        assertEquals(CarriageType.COMPARTMENT, selected.carriageType)
        // A tap on the carriage's services (its row of icons) lists them in a sheet.
        val services = { seats.requireView().findViewById<android.view.ViewGroup>(AppRun.id("tagLayout")) }
        await { (services()?.childCount ?: 0) > 0 }
        services()!!.getChildAt(0).performClick()
        frames()
        assertTrue(AppRun.texts(order).toString(), order.getString(railway.compartment.RailwayStrings.utilitiesTitle) in AppRun.texts(order))
    }

    /**
     * The seat screen's carriage list, whose carriages all arrive with the train (the stand-in's seat map gives each the
     * train's arrival): it names none of them as arriving at another time.
     */
    @Test
    fun carriagesArrivingWithTheTrainAreNotNamedAsArrivingAtAnotherTime() {
        val order = openBooking()
        val seats = openSeats(order)
        val carriage = order.getString(railway.compartment.RailwayStrings.seat) + " 01"
        await { clickable(order.window.decorView, carriage) != null }
        assertTrue(AppRun.texts(order).toString(), clickable(order.window.decorView, carriage) != null)
        frames()
        assertTrue(AppRun.texts(order).toString(), AppRun.texts(seats.requireView()).none { it.startsWith("Alternative carriages hint") })
    }

    /** The shown text views whose text starts so. */
    private fun shownTexts(root: android.view.View, prefix: String): List<android.widget.TextView> =
        AppRun.textViews(root).filter { it.text?.toString()?.startsWith(prefix) == true }

    /**
     * Another carriage type chosen on the seat screen (its carriage-type picker, then the type in its sheet) puts
     * that type's carriage on the screen: the stand-in's reserved-seat carriage (number 02, class 3E), its line shown.
     */
    @Test
    fun anotherCarriageTypeChosenOnTheSeatScreenShowsItsCarriage() {
        val order = openBooking()
        val seats = openSeats(order)
        val picker = { shownTexts(order.window.decorView, "Carriage type with price").single() }
        await { shownTexts(order.window.decorView, "Carriage type with price").singleOrNull()?.text?.contains("Carriage compartment") == true }
        assertTrue(picker().text.toString(), "Carriage compartment" in picker().text)
        picker().performClick()
        frames()
        await { clickable(order.window.decorView, "Carriage reserved seat") != null }
        clickable(order.window.decorView, "Carriage reserved seat")!!.performClick()
        frames(40)
        await { runCatching { selected(seats).carriageType }.getOrNull() == CarriageType.RESERVED_SEAT &&
            shownTexts(order.window.decorView, "Carriage type with price").singleOrNull()?.text?.contains("Carriage reserved seat") == true }
        val selected = selected(seats)
        assertEquals("02", selected.carriageId.number.value)
        assertEquals("3E", selected.carriageId.serviceClass.value)
        assertEquals(CarriageType.RESERVED_SEAT, selected.carriageType)
        assertTrue(picker().text.toString(), "Carriage reserved seat" in picker().text)
        // The carriage's line names it by number, type and class (the stand-in holds no description for it).
        assertTrue(AppRun.texts(order).toString(), AppRun.texts(order).any { it.startsWith("Carriage 02 — Carriage reserved seat 3E — ") })
    }

    /** The seat screen's view model. */
    private fun model(seats: androidx.fragment.app.Fragment) =
        seats.javaClass.getDeclaredMethod("getViewModel").apply { isAccessible = true }.invoke(seats) as railway.compartment.SeatSelectionViewModel

    /** The seat map row the seat screen shows: its item and its page (the map's web view). */
    private fun seatMap(seats: androidx.fragment.app.Fragment): Pair<jalrefen.SeatsPickerItem, android.webkit.WebView> {
        @Suppress("UNCHECKED_CAST")
        val shown = (model(seats).state.value as core.result.Deferred.Ready<app.selectplace.SelectPlaceState>).data.items
        fun find(v: android.view.View): android.webkit.WebView? = v as? android.webkit.WebView
            ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return shown.filterIsInstance<jalrefen.SeatsPickerItem>().single() to find(seats.requireView().findViewById<android.view.View>(AppRun.id("seatList"))!!)!!
    }

    /**
     * The booking's seat screen once step 1's passengers (one adult or the given number, then children of the given [ages]) are
     * filled and handed to the railway booking, opened by step 1's train card's seat button: the booking and the screen.
     */
    private fun seatsForAFilledPassenger(adults: Int = 1, ages: List<Int> = emptyList(), opened: android.content.Intent? = chooseClass(adults, ages).first): Pair<android.app.Activity, androidx.fragment.app.Fragment> {
        val order = openBooking(adults, ages, opened)
        val born = List(adults) { java.time.LocalDate.of(1990 - it, 4, 12) } + ages.map { java.time.LocalDate.now().minusYears(it.toLong()).minusMonths(2) }
        born.forEachIndexed { i, date -> ru.zenvinex.start.BookingFlowTest().fillPassenger(order, "75123456$i", date, i) }
        val seats = openSeats(order, seatButton(order, born.size))
        val store = model(seats).railwayComponent.navigation
        // Step 1 hands its travellers to the railway booking once their input settles.
        for (i in 0 until 200) { frames(1); if ((store.state as? core.result.Deferred.Ready<*>)?.let { (it.data as app.passengers3.RailwayState).passengers.let { p -> p.size == born.size && p.all { it is passenger2.FilledPassenger } } } == true) break }
        frames()
        return order to seats
    }

    /**
     * A traveller who types their surname before their birth date: step 1 hands its travellers on to the railway booking
     * once their input pauses (400 ms), the half-filled one as not yet filled, and the whole one once born.
     */
    @Test
    fun aTravellerTypingTheirNameFirstIsHandedOnOnceBorn() {
        val order = openBooking()
        val deps = (order as app.di.component.AppConfigurationImpl.Provider).step1Dependencies()
        val passengers = { (deps.vipProductRepository().navigation.state as? core.result.Deferred.Ready<*>)?.let { (it.data as app.passengers3.RailwayState).passengers } }
        await { passengers()?.size == 1 }
        val before = passengers()?.singleOrNull()
        deps.passengersSessionComponent().inputStore.updateTraveller(0) { lastName = "PETROV" }
        await { passengers()?.single() !== before }
        assertTrue(passengers()!!.single() !== before && passengers()!!.single() is passenger2.UninitializedPassenger)
        ru.zenvinex.start.BookingFlowTest().fillPassenger(order, "751234560", java.time.LocalDate.of(1990, 4, 12))
        await { passengers()!!.single() is passenger2.FilledPassenger }
        assertTrue(passengers()!!.single() is passenger2.FilledPassenger)
    }

    /**
     * A free seat tapped on the carriage's map (the map's page calls the app back with its number) and chosen in the
     * seat panel is step 1's filled passenger's seat on the train's segment, and the map shows it chosen.
     */
    @Test
    fun aSeatChosenOnTheMapGoesToThePassenger() {
        val (_, seats) = seatsForAFilledPassenger()
        val (item, page) = seatMap(seats)
        val number = item.availableSeats.first()
        val bridge = org.robolectric.Shadows.shadowOf(page).getJavascriptInterface("MapActionHandler")!!
        bridge.javaClass.getMethod("select", String::class.java).invoke(bridge, number)
        frames()
        val panel = seats.requireView().findViewById<android.view.View>(AppRun.id("seatInfo"))!!
        assertTrue(panel.isShown)
        panel.findViewById<android.view.View>(AppRun.id("infoSecondButton"))!!.performClick()
        frames()
        val chosen = (selected(seats) as seating2.ManualSegmentSelection).tariffSelections.places[ru.zenvinex.core.main.model.PassengerIndex(0)]
        assertEquals(listOf(number), chosen?.reservedSeatNumbers?.map { it.value })
        assertEquals(setOf(number), seatMap(seats).first.selectedSeats)
        // The seat screen lists the traveller with the seat, and warns of no non-refundable tariff (the stand-in sells none).
        val seatShown = { AppRun.textViews(seats.requireView()).any { it.id == AppRun.id("ticketInfo") && number in it.text } }
        await(seatShown)
        assertTrue(AppRun.texts(seats.requireView()).toString(), seatShown())
        assertTrue(model(seats).state.value.toString(), (model(seats).state.value as core.result.Deferred.Ready<app.selectplace.SelectPlaceState>).data.items.none { it is jalrefen.NonRefundableWarningItem })
    }

    /**
     * Two travellers: the first free seat tapped on the map and chosen goes to the first, and the seat screen goes on to the
     * second, whom the next seat chosen goes to; the map shows both chosen.
     */
    @Test
    fun twoTravellersChooseASeatEachOnTheMap() {
        val (_, seats) = seatsForAFilledPassenger(adults = 2)
        val (item, page) = seatMap(seats)
        val (first, second) = item.availableSeats.take(2)
        val bridge = org.robolectric.Shadows.shadowOf(page).getJavascriptInterface("MapActionHandler")!!
        val choose = seats.requireView().findViewById<android.view.View>(AppRun.id("seatInfo"))!!.findViewById<android.view.View>(AppRun.id("infoSecondButton"))!!
        for (number in listOf(first, second)) {
            bridge.javaClass.getMethod("select", String::class.java).invoke(bridge, number)
            frames()
            assertTrue(choose.isShown)
            choose.performClick()
            frames()
        }
        val places = (selected(seats) as seating2.ManualSegmentSelection).tariffSelections.places
        assertEquals(mapOf(0 to listOf(first), 1 to listOf(second)), places.entries.associate { (k, v) -> k.value to v.reservedSeatNumbers.map { it.value } })
        assertEquals(setOf(first, second), seatMap(seats).first.selectedSeats)
    }

    /**
     * A taken seat tapped on the carriage's map (the map's page reports a tap on a disabled seat) tells the traveller
     * in a message why it can't be had, and no seat goes to the passenger.
     */
    @Test
    fun aTakenSeatTappedOnTheMapSaysItCannotBeChosen() {
        val (order, seats) = seatsForAFilledPassenger()
        val (item, page) = seatMap(seats)
        // The stand-in's compartment carriage numbers its seats 001-036; those not on its map are sold.
        val taken = (1..36).map { "%03d".format(it) }.first { it !in item.availableSeats }
        val bridge = org.robolectric.Shadows.shadowOf(page).getJavascriptInterface("MapActionHandler")!!
        bridge.javaClass.getMethod("clickDisabledSeat", String::class.java).invoke(bridge, taken)
        frames()
        val toast = org.robolectric.shadows.ShadowToast.getLatestToast()
        assertTrue("no message", toast?.view != null)
        assertEquals(order.getString(railway.compartment.RailwayStrings.h0),
            toast!!.view!!.findViewById<android.widget.TextView>(AppRun.id("toastMessage"))?.text?.toString())
        assertTrue((selected(seats) as seating2.ManualSegmentSelection).tariffSelections.places.isEmpty())
        assertTrue(seats.requireView().findViewById<android.view.View>(AppRun.id("seatList"))!!.isShown)
    }

    /** Seats asked for by demand instead of on the map (the link in the seat screen's switcher): the shown text view of a text, as found since. */
    private fun askByDemand(order: android.app.Activity): (Int) -> android.widget.TextView? {
        val shown = { text: Int -> AppRun.textViews(order.window.decorView).singleOrNull { it.text?.toString() == order.getString(text) } }
        await { shown(railway.compartment.RailwayStrings.allocationTypeSwitchText) != null }
        val switcher = shown(railway.compartment.RailwayStrings.allocationTypeSwitchText)!!
        val link = switcher.text as android.text.Spanned
        link.getSpans(0, link.length, android.text.style.ClickableSpan::class.java).single().onClick(switcher)
        frames(40)
        return shown
    }

    /**
     * Seats by demand instead of on the map (the link in the seat screen's switcher): the compartment's upper and lower
     * berth counts are offered, and a lower berth asked for by the one traveller leaves no upper berth to ask for.
     */
    @Test
    fun seatsByDemandAskForALowerBerth() {
        val (order, seats) = seatsForAFilledPassenger()
        val shown = askByDemand(order)
        val stepper = { title: Int -> (shown(title)?.parent as? android.view.View)?.findViewById<ru.zenvinex.core.android.views.StepperView>(AppRun.id("stepper")) }
        // The traveller's row with its steppers lies below the carriage: scrolled to, it is laid out.
        val list = seats.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(AppRun.id("seatList"))!!
        await { list.scrollToPosition(list.adapter!!.itemCount - 1); selected(seats) is seating2.ParameterizedSegmentSelection && stepper(railway.compartment.RailwayStrings.lowerPlacesTitle) != null }
        assertTrue(selected(seats) is seating2.ParameterizedSegmentSelection)
        // The stepper's own buttons set its count so.
        stepper(railway.compartment.RailwayStrings.lowerPlacesTitle)!!.countValue = 1
        frames(40)
        val params = { (selected(seats) as seating2.ParameterizedSegmentSelection).params as taltarel.CompartmentAllocationParams }
        await { params().lowerPlacesCount == 1 && stepper(railway.compartment.RailwayStrings.upperPlacesTitle)?.valueMax == 0 }
        assertEquals(1 to 0, params().lowerPlacesCount to params().upperPlacesCount)
        assertEquals(0, stepper(railway.compartment.RailwayStrings.upperPlacesTitle)!!.valueMax)
    }

    /**
     * Two travellers' seats by demand in the compartment carriage, whose bedding the booking's extras offer (the stand-in's
     * bedding by carriage, let through by the remote config's whitelist of extras subgroups, set as the app's debug settings
     * set it): the seat screen (opened by step 1's train card) offers it at its price for the travellers, and switched on it is
     * the carriage's bedding in the selection. Back on step 1 the card shows the seats chosen at their price (both seats and the
     * bedding), which step 1's total shows; the booking reserved holds both seats and the bedding, and its total is that price.
     */
    @Test
    fun seatsByDemandAndTheCarriagesBeddingGoIntoTheReservationAndTotal() {
        AppRun.featureOn("product_subgroup_whitelist", "rzd_bedding")
        val (order, seats) = seatsForAFilledPassenger(adults = 2)
        askByDemand(order)
        val offered = order.getString(railway.compartment.RailwayStrings.bedding_for_r_passengers, "₽200.00", "2")
        val bedding = { AppRun.textViews(seats.requireView()).filterIsInstance<androidx.appcompat.widget.SwitchCompat>().singleOrNull { it.text.toString() == offered } }
        // The bedding row is the seat list's last, below the two travellers' rows: scrolled to, it is laid out.
        val list = seats.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(AppRun.id("seatList"))!!
        await { list.scrollToPosition(list.adapter!!.itemCount - 1); bedding() != null }
        assertTrue(AppRun.texts(order).toString(), bedding() != null)
        bedding()!!.performClick()
        frames(40)
        val chosen = { (selected(seats) as seating2.ParameterizedSegmentSelection).beddingSelections }
        await { chosen().isNotEmpty() }
        assertEquals(listOf("01" to "2K"), chosen().map { it.carNumber.value to it.serviceClass.value })

        val state = (model(seats).railwayComponent.navigation.state as core.result.Deferred.Ready<app.passengers3.RailwayStateImpl>).data
        val price = state.getSegmentPrice(segment)
        val shown = (order as app.di.component.AppConfigurationImpl.Provider).step1Dependencies().currencyTool().formatPrice(price)
        model(seats).onBackPressed()
        val card = order.getString(ru.zenvinex.R.string.seatSelected, shown)
        await { card in AppRun.texts(order) }
        assertTrue(AppRun.texts(order).toString(), card in AppRun.texts(order))
        val token = reserve(order, null)
        val booking = BackendOrders.post(backend, "v4/booking/show.json", JSONObject().put("token", token))
        val extras = BackendOrders.post(backend, "cyrovia/order/get.json", JSONObject().put("order_token", booking.getString("anc_order_token")))
        val items = extras.getJSONArray("order_items").let { i -> (0 until i.length()).map { i.getJSONObject(it).getJSONObject("product") } }
        assertEquals(listOf("bedding_selection" to "01"), items.map { it.getString("group") to it.getJSONObject("description").getString("car_number") })
        val held = booking.getJSONArray("rzd_seats").getJSONObject(0).getJSONObject("seats").getJSONArray("applied_seating")
        assertEquals(listOf("01", "01"), (0 until held.length()).map { held.getJSONObject(it).getString("car_number") })
        assertEquals(price.amount, seatsCharged(booking))
    }

    /**
     * A record of two train legs with seats asked for by demand in the same carriage number and class on each (the seat
     * screen's selection for the train, the second leg a copy of the first): the seats the reservation asks for name the
     * carriage of each leg.
     */
    @Test
    fun theSameCarriageOnTwoLegsIsAskedForOnEach() {
        val (order, seats) = seatsForAFilledPassenger()
        askByDemand(order)
        await { selected(seats) is seating2.ParameterizedSegmentSelection }
        val state = (model(seats).railwayComponent.navigation.state as core.result.Deferred.Ready<app.passengers3.RailwayStateImpl>).data
        val second = ru.zenvinex.core.main.model.SegmentId(ru.zenvinex.core.main.model.RecordIndex(0), ru.zenvinex.core.main.model.SegmentIndex(1))
        val twoLegs = state.copy(
            booking = BookingData(state.booking.bookingToken, state.booking.segments + (second to state.booking.segments.getValue(segment)), state.booking.currency),
            segments = app.railway2.RailwaySegmentMap(java.util.TreeMap(state.seatMap + (second to state.seatMap.getValue(segment)))),
            selections = state.selections.withSelection((selected(seats) as seating2.ParameterizedSegmentSelection).copy(id = second)),
        )
        val cars = model(seats).railwayComponent.viewModelFactory(twoLegs).single().cars
        assertEquals(listOf(0 to "01", 1 to "01"), cars.map { it.segmentIndex to it.carNumber })
    }

    /**
     * The Birthday tariff on a night train (leaving at 23:40, arriving the next morning) for a traveller whose birthday
     * was seven days before the departure: the tariff is theirs, the week counted from the departure day.
     */
    @Test
    fun theBirthdayTariffCountsTheWeekFromTheDeparture() {
        val id = app.carriage.CarriageId(app.carriage.CarriageNumber("01"), app.carriage.ServiceClass("2K"))
        val carriage = app.carriage.Carriage(id, CarriageType.COMPARTMENT, java.util.TreeMap(), emptySet(), "", app.train.CarriageKind.Fpk("FPK"),
            emptyMap(), emptyList(), true, true, true, null)
        val at = { day: Int, hour: Int -> java.util.Date.from(java.time.LocalDateTime.of(2025, 6, day, hour, 40).atZone(java.time.ZoneId.systemDefault()).toInstant()) }
        val station = railway.station.RailwayStation("2000000", "Moscow", "Moscow")
        val night = app.railway2.RailwaySegmentInfoImpl(
            seating2.Journey.create(seating2.TravelVector(station, railway.station.RailwayStation("2001000", "Saint Petersburg", "Saint Petersburg")), at(10, 23), at(11, 7), false),
            app.train.Train.create(listOf(carriage), "002N", app.train.TrainBrand.EmptyBrand),
            app.railway2.CarTypeMinimalPrices(emptyList()),
        )
        val born = java.util.Date.from(java.time.LocalDate.of(1990, 6, 3).atStartOfDay(java.time.ZoneId.systemDefault()).toInstant())
        val traveller = passenger2.FilledPassenger(ru.zenvinex.core.main.model.PassengerIndex(0), "IVAN", "PETROV", null, app.traveller.Gender.MALE,
            ru.zenvinex.core.main.model.Birthdate(born), isocodes.CountryCode.requireValid("RU"))
        val selection = seating2.ManualSegmentSelection(segment, id, app.carriage.StoreyLevel.FIRST, CarriageType.COMPARTMENT,
            app.passenger.tariff.ManualTariffSelections(), emptySet(), ru.zenvinex.core.main.model.PassengerIndex(0))
        assertEquals(app.passenger.tariff.Birthday, app.railway.seats.BirthdayProximityRule()(traveller, night, selection))
    }

    /**
     * Two travellers in the train's nearly sold-out compartment carriage (the stand-in's 04, one free seat left; chosen in the
     * seat screen's carriage list) ask for seats by demand: the screen warns that the carriage has too few seats and asks for
     * seats for both, none placed.
     */
    @Test
    fun seatsByDemandForMoreTravellersThanFreeSeatsPlaceNoOne() {
        val (order, seats) = seatsForAFilledPassenger(adults = 2)
        val carriage = order.getString(railway.compartment.RailwayStrings.seat) + " 04"
        await { clickable(order.window.decorView, carriage) != null }
        clickable(order.window.decorView, carriage)!!.performClick()
        frames(40)
        await { runCatching { selected(seats).carriageId.number.value }.getOrNull() == "04" }
        assertEquals("04", selected(seats).carriageId.number.value)
        askByDemand(order)
        val asked = listOf(order.getString(railway.compartment.RailwayStrings.seats_required_max_warning), order.getString(railway.compartment.RailwayStrings.selectSeatsMessage, "2"))
        await { selected(seats) is seating2.ParameterizedSegmentSelection && AppRun.texts(order).containsAll(asked) }
        assertTrue("texts: ${AppRun.texts(order)}", selected(seats) is seating2.ParameterizedSegmentSelection && AppRun.texts(order).containsAll(asked))
    }

    /**
     * A seat chosen on the map, the seat screen left (back to step 1) and step 1's pay button pressed: the booking's
     * seats are reserved on the stand-in and its second step shows the booking's payment types; the booking, its token and
     * the seat (the map's first free one, or the one picked of its free seats).
     */
    private fun toTheSecondStep(pick: (Set<String>) -> String = { it.first() }): Triple<android.app.Activity, String, String> {
        val (order, seats) = seatsForAFilledPassenger()
        val (item, page) = seatMap(seats)
        val seat = pick(item.availableSeats)
        val bridge = org.robolectric.Shadows.shadowOf(page).getJavascriptInterface("MapActionHandler")!!
        bridge.javaClass.getMethod("select", String::class.java).invoke(bridge, seat)
        frames()
        seats.requireView().findViewById<android.view.View>(AppRun.id("seatInfo"))!!.findViewById<android.view.View>(AppRun.id("infoSecondButton"))!!.performClick()
        frames()
        return Triple(order, reserve(order, seats), seat)
    }

    /** The seat screen left (back to step 1; or step 1 shown) and step 1's pay button pressed: the booking's seats are reserved on the stand-in and step 2 shows; the booking's token. */
    private fun reserve(order: android.app.Activity, seats: androidx.fragment.app.Fragment?): String {
        seats?.let { model(it).onBackPressed() }
        await { AppRun.shownFragments(order).map { it.javaClass.simpleName } == listOf("Step1Fragment") }
        val deps = (order as app.di.component.AppConfigurationImpl.Provider).step1Dependencies()
        await { deps.cartRepository().currentState().value != null }
        (order.findViewById<android.view.View>(AppRun.id("submitButton")) as android.view.ViewGroup).getChildAt(0).performClick()

        val token = backend.bookings().single()
        await { action(token) == "seats_reserved" && AppRun.shownFragments(order).map { it.javaClass.simpleName } == listOf("SecondStepFragment") }
        assertEquals("seats_reserved", action(token))
        return token
    }

    /**
     * An adult with an infant and a child, the infant's age searched first: step 1 lists (and numbers, as the seats asked for
     * name them) them adult, infant, child; the booking reserved holds them in that order, each with the seat chosen for them.
     */
    @Test
    fun eachTravellersSeatChosenOnTheMapIsTheirsOnTheBooking() {
        val (order, seats) = seatsForAFilledPassenger(ages = listOf(1, 7))
        val (item, page) = seatMap(seats)
        val chosen = item.availableSeats.sorted().take(3).reversed()
        val bridge = org.robolectric.Shadows.shadowOf(page).getJavascriptInterface("MapActionHandler")!!
        for (number in chosen) {
            bridge.javaClass.getMethod("select", String::class.java).invoke(bridge, number)
            frames()
            seats.requireView().findViewById<android.view.View>(AppRun.id("seatInfo"))!!.findViewById<android.view.View>(AppRun.id("infoSecondButton"))!!.performClick()
            frames()
        }
        val booking = BackendOrders.post(backend, "v4/booking/show.json", JSONObject().put("token", reserve(order, seats)))
        val held = booking.getJSONArray("rzd_seats").getJSONObject(0).getJSONObject("seats").getJSONArray("applied_seating")
        assertEquals(listOf("adult", "infant", "child"), (0 until 3).map { booking.getJSONArray("passengers").getJSONObject(it).getString("like") })
        assertEquals(chosen, (0 until 3).map { held.getJSONObject(it).getString("seat_number") })
    }

    /** The seat chosen on the map (the carriage's last free one, not the first that the railway gives a passenger who asks for none) is the one the booking holds. */
    @Test
    fun theSeatChosenOnTheMapIsTheOneTheBookingHolds() {
        val (_, token, seat) = toTheSecondStep { it.sorted().last() }
        val held = BackendOrders.post(backend, "v4/booking/show.json", JSONObject().put("token", token)).getJSONArray("rzd_seats")
            .getJSONObject(0).getJSONObject("seats").getJSONArray("applied_seating").getJSONObject(0)
        assertEquals("01" to seat, held.getString("car_number") to held.getString("seat_number"))
    }

    /** What the booking charges beside the insurance step 2 chooses itself: its total less the insurances selected. */
    private fun seatsCharged(booking: JSONObject): Long = booking.getJSONObject("insurance").getJSONArray("products")
        .let { p -> booking.getLong("amount") - (0 until p.length()).map { p.getJSONObject(it) }.filter { it.getBoolean("selected") }.sumOf { it.getLong("total") } }

    private fun action(token: String) = BackendOrders.post(backend, "v4/booking/show.json", JSONObject().put("token", token)).optString("action")

    /** Chooses the payment type shown as a view of the given class in step 2's chooser and presses the pay button. */
    private fun pressPay(order: android.app.Activity, type: Class<out android.view.View>) {
        val chooser = order.findViewById<android.view.ViewGroup>(AppRun.id("paymentTypeChooser"))!!
        val shown = { (0 until chooser.childCount).map { chooser.getChildAt(it) }.singleOrNull { type.isInstance(it) } }
        await { shown() != null }
        shown()!!.performClick()
        (order.findViewById<android.view.View>(AppRun.id("payButton")) as android.view.ViewGroup).getChildAt(0).performClick()
    }

    /** The train's booking at step 2, paid by the fast payment system (SBP): the booking waits on the bank's confirmation. */
    @Test
    fun aChosenSeatGoesOnToTheSecondStepAndIsPaidBySbp() {
        val (order, token) = toTheSecondStep()
        pressPay(order, app.payment3.SbpPaymentView::class.java)
        await { action(token) == "payment_accepting" }
        val paying = BackendOrders.post(backend, "v4/booking/show.json", JSONObject().put("token", token))
        assertEquals("payment_accepting", paying.getString("action"))
        assertEquals("sbp", paying.getJSONObject("payment").getString("pay_device"))
    }

    /**
     * The train's booking at step 2, paid by card: the pay button opens the card-entry screen, whose card is paid on the stand-in,
     * which charges the compartment seat's price as step 1's train card showed it (its carriage's, not the cheapest class's fare).
     */
    @Test
    fun theTrainsBookingIsPaidByCard() {
        val (order, token) = toTheSecondStep()
        val railway = (order as app.di.component.AppConfigurationImpl.Provider).step1Dependencies().vipProductRepository().navigation.state
        val shown = (railway as core.result.Deferred.Ready<app.passengers3.RailwayStateImpl>).data.getSegmentPrice(segment)
        pressPay(order, app.payment3.AcquiringPaymentView::class.java)
        ru.zenvinex.start.BookingFlowTest().payOnTheCardScreen(order)
        await { action(token) == "payment_accepted" }
        val paying = BackendOrders.post(backend, "v4/booking/show.json", JSONObject().put("token", token))
        assertEquals("payment_accepted", paying.getString("action"))
        assertEquals("card", paying.getJSONObject("payment").getString("pay_device"))
        assertEquals(shown.amount, seatsCharged(paying))
    }

    /** With the trains toggle off (its default), the search results drop the railway carrier's variants: a trains-only search finds nothing. */
    @Test
    fun withTrainsOffATrainSearchFindsNothing() {
        AppRun.launchMain()
        val state = searchTrains()
        assertTrue("search state: $state", state is Result.Failure && state.error is ApiException.EmptyResultException)
    }
}
