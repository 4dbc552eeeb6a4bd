package ru.zenvinex.flows

import ru.zenvinex.flows.BackendOrders.await
import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import app.navigation3.AppRouter
import app.ui2.getOrCreateViewModel
import booking.BookingState
import order.extras.GuaranteeView
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.zenvinex.start.AppRun
import ru.zenvinex.start.AppTest

/**
 * The order screen: a signed-in account's paid order (Moscow - Saint Petersburg), tapped in the orders
 * tab's list, opens the order screen (the app's ORDER route, OrderActivity), whose load puts the order
 * in the booking state, and the screen shows the order's route; once the order (given no phone) is ticketed
 * (completed), its passenger (under the passengers' header, the name with its room) and contacts (labelled); recreated (rotation), the screen shows the order again.
 */
class OrderScreenTest : AppTest() {
    @Test
    fun theOrderTappedInTheListOpensOnTheOrderScreen() {
        val account = BackendOrders.signedIn(backend, EMAIL, PASSWORD)
        val token = ticketed(BackendOrders.paidOrder(backend, account.token, EMAIL, phone = "", extra = "online_registration", onlineReg = true))

        val order = openFromOrdersTab()
        val bookingState = AppRun.fromComponent("booking.BookingState") as BookingState
        val shown = { AppRun.shownFragments(order).any { it.javaClass.simpleName == "OrderFragment" } }
        for (i in 0 until 100) { AppRun.idle(); if (shown() && bookingState.getTicket() != null) break; Thread.sleep(50) }
        assertTrue("order screen: ${AppRun.shownFragments(order).map { it.javaClass.simpleName }}", shown())
        assertEquals("the order the screen loaded", token, bookingState.getTicket()?.token)

        // The order's details render: the screen's fragment is resumed and its status card names the route.
        val fragment = AppRun.shownFragments(order).first { it.javaClass.simpleName == "OrderFragment" }
        for (i in 0 until 100) { AppRun.idle(); if (AppRun.texts(order).any { "SVO" in it && "LED" in it }) break; Thread.sleep(50) }
        assertEquals("the order screen's state", androidx.lifecycle.Lifecycle.State.RESUMED, fragment.lifecycle.currentState)
        assertTrue("the route on the order screen: ${AppRun.texts(order)}", AppRun.texts(order).any { "SVO" in it && "LED" in it })
        val number = BackendOrders.post(backend, "v4/booking/show.json", JSONObject().put("token", token)).getString("order_number")
        assertEquals("the title names the order", "Order $number", order.findViewById<androidx.appcompat.widget.Toolbar>(AppRun.id("toolbar"))!!.title.toString())

        // The ticketed order (the stand-in completes it once issued) shows its passenger and contacts.
        for (i in 0 until 100) { AppRun.idle(); if (AppRun.texts(order).contains("Ivan Petrov")) break; Thread.sleep(50) }
        assertTrue("the passenger and contacts: ${AppRun.texts(order)}", AppRun.texts(order).containsAll(listOf("Ivan Petrov", EMAIL)))
        // The order has no phone: its contacts show the e-mail's rows, not the phone's.
        val contacts = order.findViewById<View>(AppRun.id("userContacts"))!!
        assertEquals("e-mail, phone rows", listOf(true, true, false, false), listOf("emailLabel", "emailTextView", "phoneLabel", "phoneTextView").map { contacts.findViewById<View>(AppRun.id(it))!!.isShown })
        assertEquals("the e-mail's label", AppRun.string("account_email_label"), contacts.findViewById<TextView>(AppRun.id("emailLabel"))!!.text.toString())
        // The passengers' header and caption over the passenger, whose name has its room in the row.
        val passengers = order.findViewById<View>(AppRun.id("passengerContactView"))!!
        ScreensTest.stacked(order, "value_text", "passengers_info_title", "passengers_layout", root = passengers)
        assertTrue("the name's width", AppRun.textViews(passengers).single { it.text.toString() == "Ivan Petrov" }.width > 0)

        // The completed order's price block shows the order's price, its online check-in (an extras item, also sent as online_reg_selected, as the app sends it) included once: its amount, in kopecks, as roubles.
        val amount = BackendOrders.post(backend, "v4/booking/show.json", JSONObject().put("token", token)).getLong("amount")
        val price = "%d.%02d".format(amount / 100, amount % 100)
        val block = order.findViewById<View>(AppRun.id("completePaymentDetailsView"))!!
        for (i in 0 until 100) { AppRun.idle(); if (block.isShown && AppRun.texts(block).any { price in it.filter { c -> c.isDigit() || c == '.' } }) break; Thread.sleep(50) }
        assertTrue("the order's price $price in the price block: ${AppRun.texts(block)}", block.isShown && AppRun.texts(block).any { price in it.filter { c -> c.isDigit() || c == '.' } })
        // The screen's blocks stand one under another, its buttons with their words.
        ScreensTest.stacked(order, "toolbar", "secondFrame", "completePaymentDetailsView", "passengerContactView", "userContacts")
        ScreensTest.withWords(order)

        // Recreated (rotation, language change), the screen restores its views' state and shows the order again.
        order.recreate()
        val again = await { ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).firstOrNull { it !== order && it.javaClass == order.javaClass }?.takeIf { a -> AppRun.texts(a).let { t -> "Ivan Petrov" in t && t.any { "SVO" in it && "LED" in it } } } }
        assertNotNull("the order screen, recreated", again)
    }

    /**
     * A completed order's extras still on offer (post-sale baggage and online check-in) show on its baggage and online check-in
     * cards; the baggage card opens the post-sale baggage screen over the order, built from the order screen's graph, with the bag on offer
     * and its buttons with their words.
     */
    @Test
    fun theExtrasOnOfferShowOnTheOrdersCards() {
        val account = BackendOrders.signedIn(backend, EMAIL, PASSWORD)
        ticketed(BackendOrders.paidOrder(backend, account.token, EMAIL))
        val order = openFromOrdersTab()
        val cards = await { listOf("baggageInfoView", "onlineRegInfoView").mapNotNull { order.findViewById<View>(AppRun.id(it))?.takeIf { v -> v.isShown } }.takeIf { it.size == 2 } }
        assertNotNull("baggage, online check-in cards: ${AppRun.texts(order)}", cards)
        assertTrue("the bag's price: ${AppRun.texts(cards!![0])}", AppRun.texts(cards[0]).any { "1,900" in it })
        cards[0].performClick()
        val baggage = await { AppRun.shownFragments(order).firstOrNull { it is valmedor.ValmeDorFragment && it.isResumed }?.view?.takeIf { v -> AppRun.texts(v).any { "Ivan" in it } } }
        assertNotNull("the post-sale baggage screen with the traveller's bag: ${AppRun.shownFragments(order).map { it.javaClass.simpleName }}", baggage)
        ScreensTest.withWords(order, baggage!!)
    }

    /**
     * A post-sale bag bought on the order screen: its baggage card opens the post-sale baggage screen, the 23 kg bag chosen there
     * (the total 1,900) and Continue open the card screen, whose card paid goes back to the baggage screen that asked for it,
     * which buys the bag: no error shows and the bag is no longer to pay; the order has the bag in its price, its baggage
     * card shows it bought, and online check-in is still offered.
     */
    @Test
    fun aPostSaleBagPaidByCardIsBought() {
        val account = BackendOrders.signedIn(backend, EMAIL, PASSWORD)
        val token = ticketed(BackendOrders.paidOrder(backend, account.token, EMAIL))
        val (order, screen) = payForTheBag("4111111111111111")
        assertNotNull("the bag paid: ${AppRun.texts(screen()!!)}", await { screen()?.findViewById<View>(AppRun.id("valmeDorPrimaryButton"))?.takeIf { !it.isEnabled } })
        val errors = listOf(text.DialogStrings.unknownError, text.DialogStrings.paymentError).map { AppRun.app.getString(it) }
        assertTrue("no error dialog", ShadowDialog.getShownDialogs().none { it.isShowing && AppRun.texts(it.window!!.decorView).any { t -> t in errors } })

        val amount = BackendOrders.post(backend, "v4/booking/show.json", JSONObject().put("token", token)).getLong("amount") + 1_900_00
        // The order screen under the baggage screen, in the same visit.
        val price = "%,d.%02d".format(java.util.Locale.US, amount / 100, amount % 100)
        assertNotNull("the price with the bag, $price", await { order.findViewById<View>(AppRun.id("completePaymentDetailsView"))?.takeIf { it.isShown && AppRun.texts(it).any { t -> price in t } } })
        val bought = AppRun.app.getString(app.resources3.BaggageStrings.purchasedAction)
        assertNotNull("the baggage card shows the bag bought: ${AppRun.texts(order)}", await { order.findViewById<View>(AppRun.id("baggageInfoView"))?.takeIf { it.isShown && bought in AppRun.texts(it) } })
        assertNotNull("online check-in still on offer: ${AppRun.texts(order)}", await { order.findViewById<View>(AppRun.id("onlineRegInfoView"))?.takeIf { it.isShown } })
    }

    /** The bag paid with a card the acquirer declines: the app's payment error shows. */
    @Test
    fun aPostSaleBagPaidByADeclinedCardShowsThePaymentError() {
        val account = BackendOrders.signedIn(backend, EMAIL, PASSWORD)
        ticketed(BackendOrders.paidOrder(backend, account.token, EMAIL))
        payForTheBag("4000000000000002")
        val error = AppRun.app.getString(text.DialogStrings.paymentError)
        assertTrue(AppRun.await { ShadowDialog.getShownDialogs().any { it.isShowing && error in AppRun.texts(it.window!!.decorView) } })
    }

    /** Opens the order from the orders tab, chooses the 23 kg bag on its baggage screen and pays it with the card PAN; the order's activity and the baggage screen's view. */
    private fun payForTheBag(pan: String): Pair<android.app.Activity, () -> View?> {
        val order = openFromOrdersTab()
        val card = await { order.findViewById<View>(AppRun.id("baggageInfoView"))?.takeIf { it.isShown } }
        assertNotNull("the baggage card: ${AppRun.texts(order)}", card)
        card!!.performClick()
        val screen = { AppRun.shownFragments(order).firstOrNull { it is valmedor.ValmeDorFragment && it.isResumed }?.view }
        val bag = await { screen()?.let { views(it) }?.firstOrNull { v -> v.hasOnClickListeners() && v.parent is ru.zenvinex.feature_cyrovia.baggage.view.SelectorFlexLayout && AppRun.texts(v).any { "23" in it } } }
        assertNotNull("the 23 kg bag: ${screen()?.let(AppRun::texts)}", bag)
        bag!!.performClick()
        assertNotNull("the total: ${screen()?.let(AppRun::texts)}", await { screen()?.takeIf { AppRun.texts(it).any { t -> "1,900" in t } } })
        screen()!!.findViewById<View>(AppRun.id("valmeDorPrimaryButton"))!!.performClick()
        payByCard(order, pan)
        return order to screen
    }

    /** Fills the card screen the order's purchase opened with the card PAN and pays; unless save, its save-card box unchecked first. */
    private fun payByCard(order: Activity, pan: String, save: Boolean = true) {
        val entry = { AppRun.shownFragments(order).firstOrNull { it is bankcard.CardPaymentFragment && it.isResumed }?.view }
        assertNotNull("the card screen: ${AppRun.shownFragments(order).map { it.javaClass.simpleName }}", await { entry() })
        if (!save) entry()!!.findViewById<android.widget.CheckBox>(AppRun.id("agreement_check_box"))!!.run { assertTrue("the save-card box, checked", isShown && isChecked); performClick() }
        entry()!!.findViewById<ru.zenvinex.credit_card.view.CreditCardView>(AppRun.id("fill_card_view"))!!
            .run { cardNumber = pan; expirationDate = "12/30"; holderName = "IVAN PETROV"; cvv = "123" }
        val submit = entry()!!.findViewById<View>(AppRun.id("fill_card_submit_button"))!!
        assertNotNull("the card's pay button", await { submit.takeIf { it.isEnabled } })
        submit.performClick()
    }

    /**
     * A completed order's online check-in on offer: its card, tapped, opens the post-sale check-in screen over the order, its button naming the card's price;
     * the button and a card paid buy it: the order's price has it and its card shows it bought; the card, its save box unchecked, is not saved on the account.
     */
    @Test
    fun theOnlineCheckInCardOpensTheCheckInScreen() {
        val account = BackendOrders.signedIn(backend, EMAIL, PASSWORD)
        val token = ticketed(BackendOrders.paidOrder(backend, account.token, EMAIL))
        val order = openFromOrdersTab()
        val card = await { order.findViewById<View>(AppRun.id("onlineRegInfoView"))?.takeIf { it.isShown && it.isClickable } }
        assertNotNull("the online check-in card: ${AppRun.texts(order)}", card)
        val price = card!!.findViewById<TextView>(AppRun.id("info_subtitle"))!!.text.toString()
        card.performClick()
        val checkIn = await { AppRun.shownFragments(order).firstOrNull { it is cyrovia.onlinereg.AdditionalServiceFragment && it.isResumed }?.view?.takeIf { v -> price in AppRun.texts(v) } }
        assertNotNull("the check-in screen with the price $price: ${AppRun.shownFragments(order).map { it.javaClass.simpleName }}", checkIn)

        val amount = BackendOrders.post(backend, "v4/booking/show.json", JSONObject().put("token", token)).getLong("amount") + 299_00
        checkIn!!.findViewById<View>(AppRun.id("onlineRegButton"))!!.performClick()
        payByCard(order, "4111111111111111", save = false)
        val total = "%,d.%02d".format(java.util.Locale.US, amount / 100, amount % 100)
        assertNotNull("the price with online check-in, $total", await { order.findViewById<View>(AppRun.id("completePaymentDetailsView"))?.takeIf { it.isShown && AppRun.texts(it).any { t -> total in t } } })
        assertNotNull("the online check-in card shows it bought, its price gone", await { order.findViewById<View>(AppRun.id("onlineRegInfoView"))?.takeIf { it.isShown && !it.isClickable && price !in AppRun.texts(it) } })
        assertEquals(0, BackendOrders.post(backend, "profile/get.json", JSONObject().put("auth_token", account.token)).getJSONObject("data").getJSONObject("profile").getJSONArray("cards").length())
    }

    /** An order paid with a connection guarantee and priority support (bought with the booking) lists them among the order screen's services, and still offers baggage and online check-in. */
    @Test
    fun anExtraPaidWithTheOrderShowsOnItsOrderScreen() {
        val account = BackendOrders.signedIn(backend, EMAIL, PASSWORD)
        ticketed(BackendOrders.paidOrder(backend, account.token, EMAIL, extra = "virtual_interline_insurance,support"))

        val order = openFromOrdersTab()
        val guarantee = await { order.findViewById<android.view.ViewGroup>(AppRun.id("additionalServiceView"))?.takeIf { it.isShown }?.let { views(it).firstOrNull { v -> v is GuaranteeView && v.isShown } } }
        assertNotNull("the guarantee among the services: ${order.findViewById<View>(AppRun.id("additionalServiceView"))?.let { AppRun.texts(it) }}", guarantee)
        assertTrue("its price: ${AppRun.texts(guarantee!!)}", AppRun.texts(guarantee).any { "490" in it })
        val support = views(order.findViewById(AppRun.id("additionalServiceView"))!!).firstOrNull { it.javaClass.simpleName == "ZenreTroView" && it.isShown }
        assertTrue("priority support and its price: ${support?.let { AppRun.texts(it) }}", support != null && AppRun.texts(support).any { "399" in it })
        assertNotNull("baggage and online check-in still on offer: ${AppRun.texts(order)}",
            await { listOf("baggageInfoView", "onlineRegInfoView").all { order.findViewById<View>(AppRun.id(it))?.isShown == true }.takeIf { it } })
    }

    /** A bag and online check-in bought with the booking (on its step 2): the order's baggage and online check-in cards show them bought, the bag's words readable. */
    @Test
    fun extrasBoughtWithTheBookingShowBoughtOnTheirCards() {
        val account = BackendOrders.signedIn(backend, EMAIL, PASSWORD)
        ticketed(BackendOrders.paidOrder(backend, account.token, EMAIL, extra = "additional_baggage,online_registration"))

        val order = openFromOrdersTab()
        val bought = AppRun.app.getString(app.resources3.BaggageStrings.purchasedAction)
        val card = await { order.findViewById<View>(AppRun.id("baggageInfoView"))?.takeIf { it.isShown && bought in AppRun.texts(it) } }
        assertNotNull("the baggage card shows the bag bought: ${AppRun.texts(order)}", card)
        assertTrue("the bought bag reads dark on its white card", android.graphics.Color.luminance(AppRun.textViews(card!!).first { it.text.toString() == bought }.currentTextColor) < 0.5f)
        assertNotNull("the online check-in card shows it bought: ${AppRun.texts(order)}", await { order.findViewById<View>(AppRun.id("onlineRegInfoView"))?.takeIf { it.isShown && !it.isClickable } })
    }

    /** An order paid with a plane seat lists the seats among its services; the row opens the order's seats (SEATS_SELECTION_SUMMARY): the traveller's seat on the flight, its row naming the departure city, then the arrival city. */
    @Test
    fun aSeatPaidWithTheOrderOpensTheOrdersSeats() {
        val account = BackendOrders.signedIn(backend, EMAIL, PASSWORD)
        ticketed(BackendOrders.paidOrder(backend, account.token, EMAIL, extra = "seat_selection"))

        val order = openFromOrdersTab()
        val row = await { order.findViewById<android.view.ViewGroup>(AppRun.id("additionalServiceView"))?.takeIf { it.isShown }?.let { views(it).firstOrNull { v -> v is order.extras.SeatSelectionSummaryView && v.isShown } } }
        assertNotNull("the seats among the services: ${order.findViewById<View>(AppRun.id("additionalServiceView"))?.let { AppRun.texts(it) }}", row)
        row!!.performClick()
        val seats = { AppRun.shownFragments(order).firstOrNull { it is seatselection.details.OrderSeatSelectionDetailsFragment }?.view }
        assertNotNull("the order's seats: ${seats()?.let { AppRun.texts(it) }}", await { seats()?.takeIf { "Ivan Petrov" in AppRun.texts(it) } })
        assertTrue("the seat: ${AppRun.texts(seats()!!)}", AppRun.texts(seats()!!).any { Regex("\\b\\d+[A-F]$").containsMatchIn(it) })
        // The flight's row names its departure city first, then its arrival city.
        assertEquals("the flight's cities", listOf("Moscow", "Saint Petersburg"), listOf("segment_first_text", "segment_second_text").map { seats()!!.findViewById<TextView>(AppRun.id(it))!!.text.toString() })
    }

    /**
     * A ticketed order's documents list its tickets first: the row opens the tickets' PDF, loaded from the stand-in, in the app's PDF reader;
     * its reload with the stand-in gone fails, and the reader shows the download error.
     */
    @Test
    fun theTicketsRowOpensTheTicketPdfInTheReader() {
        val account = BackendOrders.signedIn(backend, EMAIL, PASSWORD)
        val token = ticketed(BackendOrders.paidOrder(backend, account.token, EMAIL))
        val order = openFromOrdersTab()
        val tickets = await { order.findViewById<android.view.ViewGroup>(AppRun.id("receiptsListRecyclerView"))?.takeIf { it.isShown }?.getChildAt(0) }
        assertNotNull("the order's documents: ${AppRun.texts(order)}", tickets)
        // No changes and at most three documents: the list's changes tag and its show-more stay hidden.
        assertEquals("tag, show more", listOf(false, false), listOf("receiptsListTagLabelView", "receiptsListTextView2").map { order.findViewById<View>(AppRun.id(it))!!.isShown })
        tickets!!.performClick()

        val reader = await { AppRun.shownFragments(order).firstOrNull { it.javaClass.simpleName == "PdfNativeReaderFragment" } }
        assertNotNull("the PDF reader: ${AppRun.shownFragments(order).map { it.javaClass.simpleName }}", reader)
        val file = await { AppRun.app.filesDir.listFiles()?.firstOrNull { "PdfTypeTickets" in it.name && token in it.name } }
        assertTrue("the tickets' PDF: $file", file?.readText()?.startsWith("%PDF") == true)
        // Its reload, with the stand-in gone, fails to download: the reader shows the download error.
        val toolbar = reader!!.requireView().findViewById<androidx.appcompat.widget.Toolbar>(AppRun.id("toolbar"))!!
        assertNotNull("the reload item", await { toolbar.menu.findItem(AppRun.id("load_menu")) })
        backend.stop()
        toolbar.menu.performIdentifierAction(AppRun.id("load_menu"), 0)
        val error = await { org.robolectric.shadows.ShadowDialog.getShownDialogs().firstOrNull { it.isShowing && AppRun.string("internal_error") in AppRun.texts(it.window!!.decorView) } }
        assertNotNull("the download error", error)
    }

    /** An order bought with online check-in, once issued, lists its passenger's boarding pass among its documents: the row opens the pass, which the app gets through its file attachment, in the PDF reader. */
    @Test
    fun aCheckedInOrdersBoardingPassOpensInTheReader() {
        val account = BackendOrders.signedIn(backend, EMAIL, PASSWORD)
        val token = ticketed(BackendOrders.paidOrder(backend, account.token, EMAIL, onlineReg = true))
        val order = openFromOrdersTab()
        val pass = await { order.findViewById<View>(AppRun.id("receiptsListRecyclerView"))?.takeIf { it.isShown }?.let { withText(it, AppRun.string("pdf_boarding_pass")) } }
        assertNotNull("the order's documents: ${AppRun.texts(order)}", pass)
        pass!!.performClick()

        assertNotNull("the PDF reader: ${AppRun.shownFragments(order).map { it.javaClass.simpleName }}", await { AppRun.shownFragments(order).firstOrNull { it.javaClass.simpleName == "PdfNativeReaderFragment" } })
        val file = await { AppRun.app.filesDir.listFiles()?.firstOrNull { "PdfTypeBoardingPass" in it.name && token in it.name } }
        assertTrue("the boarding pass's PDF: $file", file?.readText()?.let { it.startsWith("%PDF") && "BOARDING PASS" in it && "Petrov Ivan" in it } == true)
    }

    /**
     * A guest's ticketed order (bought signed out), on the order screen its payment goes on to (PARAM_ORDER_TOKEN, as the payment step
     * opens it): its tickets row opens the PDF reader, which, with no account token to download by, starts no download and is not left loading.
     */
    @Test
    fun aGuestsTicketsRowLeavesTheReaderNotLoading() {
        val token = ticketed(BackendOrders.paidOrder(backend, null, EMAIL))
        val main = AppRun.launchMain().get()
        val intent = ru.zenvinex.mainflow.common.view.OrderActivity.createIntent(main, ru.zenvinex.mainflow.common.view.ViewEvent.ValuesEvent(mapOf("PARAM_ORDER_TOKEN" to token)))!!
        val order = Robolectric.buildActivity(ru.zenvinex.mainflow.common.view.OrderActivity::class.java, intent).setup().get()
        val tickets = await { order.findViewById<android.view.ViewGroup>(AppRun.id("receiptsListRecyclerView"))?.takeIf { it.isShown }?.getChildAt(0) }
        assertNotNull("the order's documents: ${AppRun.texts(order)}", tickets)
        tickets!!.performClick()

        val reader = await { AppRun.shownFragments(order).firstOrNull { it.javaClass.simpleName == "PdfNativeReaderFragment" } }
        assertNotNull("the PDF reader: ${AppRun.shownFragments(order).map { it.javaClass.simpleName }}", reader)
        AppRun.idle()
        // The reader's own view model (the one its screen observes), looked up in its store.
        val pdf = reader!!.getOrCreateViewModel(androidx.lifecycle.ViewModelProvider.NewInstanceFactory(), ui.pdf.PdfViewModel::class.java)
        assertTrue("the reader's loading: ${pdf.loadingState.value}", pdf.loadingState.value != true)
    }

    /** A ticketed order's passenger row opens the passenger's screen (the PASSENGER_AND_TICKETS route) with the passenger's ticket. */
    @Test
    fun thePassengerRowOpensThePassengersTickets() {
        val account = BackendOrders.signedIn(backend, EMAIL, PASSWORD)
        val token = ticketed(BackendOrders.paidOrder(backend, account.token, EMAIL))
        val details = BackendOrders.post(backend, "v4/account/booking/get.json", JSONObject().put("token", token).put("auth_token", account.token)).toString()
        val number = Regex("\"ticket_number\":\"(\\w+)\"").find(details)!!.groupValues[1]

        val order = openFromOrdersTab()
        val row = await { withText(order.window.decorView, "Ivan Petrov") }
        assertNotNull("the passenger row: ${AppRun.texts(order)}", row)
        row!!.performClick()
        val screen = await { AppRun.shownFragments(order).firstOrNull { it.javaClass.simpleName == "PassengerAndTicketsFragment" } }
        assertNotNull("the passenger's screen: ${AppRun.shownFragments(order).map { it.javaClass.simpleName }}", screen)
        assertNotNull("the ticket: ${AppRun.texts(screen!!.requireView())}", await { AppRun.texts(screen.requireView()).firstOrNull { number in it } })
    }

    /** A ticketed order's services offer a hotel, titled; the row opens the hotels screen (the HOTELS route, on its tab: turned on). */
    @Test
    fun theHotelRowOpensTheHotelsScreen() {
        AppRun.featureOn("android_is_hotel_tab_available")
        val account = BackendOrders.signedIn(backend, EMAIL, PASSWORD)
        ticketed(BackendOrders.paidOrder(backend, account.token, EMAIL))
        val order = openFromOrdersTab { AppRun.awaitFeature("android_is_hotel_tab_available") }
        val row = await { order.findViewById<android.view.ViewGroup>(AppRun.id("additionalServiceView"))?.takeIf { it.isShown }?.let { views(it).firstOrNull { v -> v is order.extras.HotelAggregatorView && v.isShown } } }
        assertNotNull("the hotel row among the services: ${order.findViewById<View>(AppRun.id("additionalServiceView"))?.let { AppRun.texts(it) }}", row)
        assertTrue("its title: ${AppRun.texts(row!!)}", AppRun.string("hotel_aggregator_title") in AppRun.texts(row))
        row.performClick()
        val hotels = await { AppRun.shownFragments(order).firstOrNull { it is hotels.HotelsFragment }?.view?.takeIf { it.isShown } }
        assertNotNull("the hotels screen: ${AppRun.shownFragments(order).map { it.javaClass.simpleName }}", hotels)
    }

    /** A ticketed order's flight card: its details open the itinerary screen (the ITINERARY route) with the order's route. */
    @Test
    fun theFlightCardsDetailsOpenTheOrdersItinerary() {
        val account = BackendOrders.signedIn(backend, EMAIL, PASSWORD)
        ticketed(BackendOrders.paidOrder(backend, account.token, EMAIL))
        val order = openFromOrdersTab()
        val more = await { order.findViewById<View>(AppRun.id("btn_itinerary_more"))?.takeIf { it.isShown && it.hasOnClickListeners() } }
        assertNotNull("the flight card's details: ${AppRun.texts(order)}", more)
        more!!.performClick()
        val itinerary = await { AppRun.shownFragments(order).firstOrNull { it is itinerary.ui.ItineraryFragment }?.view?.takeIf { v -> AppRun.texts(v).let { t -> t.any { "SVO" in it } && t.any { "LED" in it } } } }
        assertNotNull("the order's route on the itinerary: ${AppRun.shownFragments(order).map { it.javaClass.simpleName }}", itinerary)
    }

    /**
     * An order whose flight the airline moved (a schedule change, flight changes on) shows the change on its order screen: the flight, its route, its new departure;
     * with the new order changes on, its status card is the changes' one, its documents tagged as changed.
     */
    @Test
    fun aScheduleChangeShowsOnTheOrderScreen() {
        AppRun.featureOn(FLIGHT_CHANGES)
        AppRun.featureOn(CHANGES)
        val account = BackendOrders.signedIn(backend, EMAIL, PASSWORD)
        val token = ticketed(BackendOrders.paidOrder(backend, account.token, EMAIL))
        assertTrue("the flight moved", backend.changeSchedule(token, 90))
        val order = openFromOrdersTab { AppRun.awaitFeature(FLIGHT_CHANGES); AppRun.awaitFeature(CHANGES) }
        // Found afresh each time: the order screen may render its cards again while the order loads.
        val card = { views(order.window.decorView).firstOrNull { it is schedule.ScheduleChangeView && it.isShown } }
        assertNotNull("the documents' changes tag: ${AppRun.texts(order)}", await { order.findViewById<View>(AppRun.id("receiptsListTagLabelView"))?.takeIf { it.isShown } })
        assertNotNull("the schedule change: ${AppRun.texts(order)}", await(card))
        val flight = BackendOrders.post(backend, "v4/booking/show.json", JSONObject().put("token", token)).getJSONArray("itinerary").getJSONObject(0)
        val expected = listOf(flight.getString("airline") + flight.getString("flight_number"),
            "${flight.getString("departure_airport")} – ${flight.getString("arrival_airport")}", flight.getString("departure_time"))
        assertTrue("its flight, route and new departure: ${card()?.let(AppRun::texts)}", await { card()?.let { AppRun.texts(it).containsAll(expected) }?.takeIf { it } } == true)

        // The changes card's button (the changes to acknowledge) acknowledges them through the changes presenter: the stand-in's
        // changes queue empties and the reloaded order's status card is no longer the changes card.
        val changed = order.getString(app.resources.StringResourceIds.orderChangedTitle)
        val cards = order.findViewById<android.view.ViewGroup>(AppRun.id("secondFrame"))!!
        val status = cards.getChildAt(cards.childCount - 1)
        assertTrue("the changes card: ${AppRun.texts(cards)}", AppRun.texts(status).contains(changed))
        status.findViewById<View>(AppRun.id("first_button"))!!.performClick()
        assertNotNull("the card goes: ${AppRun.texts(cards)}", await { cards.takeIf { changed !in AppRun.texts(it.getChildAt(it.childCount - 1)) } })
        assertEquals("the stand-in's changes", 0, BackendOrders.post(backend, "account/queues/get_changes.json", JSONObject().put("booking_token", token).put("auth_token", account.token)).getJSONArray("changes").length())
        // Acknowledged, the change is no longer pending: once the outgoing card's animation has run, the frame holds one status card, and no change row shows.
        val settled = (0 until 300).any { org.robolectric.shadows.ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS); cards.childCount == 1 && card() == null }
        assertTrue("one status card, no change row: ${cards.childCount} cards, ${AppRun.texts(order)}", settled)
    }

    companion object {
        /** VIEW and every view under it. */
        private fun views(view: View): List<View> = listOf(view) + ((view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

        private const val EMAIL = "order-screen@example.com"
        private const val PASSWORD = "Secret1234"
        private const val CHANGES = "android_product1461_is_new_order_changes_enable"
        private const val FLIGHT_CHANGES = "android_is_flight_changes_enabled"

        /** Opens the orders tab (on its LIST if given: Archived), taps the Moscow - Saint Petersburg order (ON_ROW sees its row first) and starts the activity the tap asks for. */
        fun openFromOrdersTab(list: String? = null, onRow: (View) -> Unit = {}): Activity {
            val main = AppRun.launchMain().get()
            AppRun.selectTab(main, "orders")
            list?.let { assertNotNull("the $it list", await { withText(main.window.decorView, it) }); withText(main.window.decorView, it)!!.performClick() }
            var row: View? = null
            for (i in 0 until 200) {
                AppRun.idle()
                row = rowOf(main.window.decorView)
                if (row != null) break
                Thread.sleep(50)
            }
            assertNotNull("orders tab texts: ${AppRun.texts(main)}", row)
            onRow(row!!)
            row.performClick()
            var started: android.content.Intent? = null
            for (i in 0 until 200) { AppRun.idle(); started = shadowOf(main).nextStartedActivity; if (started != null) break; Thread.sleep(50) }
            assertNotNull("the tap started no activity", started)
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(started!!.component!!.className) as Class<Activity>
            return Robolectric.buildActivity(type, started).setup().get()
        }

        /**
         * Opens the order screen from the orders tab, taps its order action BUTTON (an id: the actions' second_button is
         * exchange, third_button refund) once it is shown and clickable, and waits for the refund screen it opens (WHAT
         * names the action in the failures; ON_ROW as openFromOrdersTab's); the order's activity and the refund screen.
         */
        fun refundScreenFrom(button: String, what: String, onRow: (View) -> Unit = {}): Pair<Activity, androidx.fragment.app.Fragment> {
            val order = openFromOrdersTab(onRow = onRow)
            val action = await { VoidOrderTest.buttons(order.window.decorView, AppRun.id(button)).firstOrNull { it.isShown && it.hasOnClickListeners() } }
            assertNotNull("the $what button: ${AppRun.texts(order)}", action)
            action!!.performClick()
            val screen = await { AppRun.shownFragments(order).firstOrNull { it.javaClass.simpleName == "RefundFragment" } }
            assertNotNull("the $what screen: ${AppRun.shownFragments(order).map { it.javaClass.simpleName }}", screen)
            return order to screen!!
        }

        /** TOKEN once the stand-in has issued its tickets (it completes a paid order a second after it is issued). */
        fun ticketed(token: String): String {
            for (i in 0 until 50) { if (BackendOrders.post(AppRun.backend, "v4/booking/show.json", JSONObject().put("token", token)).optString("action") == "completed") break; Thread.sleep(100) }
            return token
        }

        /** The clickable view around the shown text TEXT under VIEW. */
        fun withText(view: View, text: String): View? {
            if (!view.isShown) return null
            if (view is TextView && view.text.toString() == text) {
                var v: View? = view
                while (v != null && !v.isClickable) v = v.parent as? View
                return v
            }
            if (view is android.view.ViewGroup) for (i in 0 until view.childCount) withText(view.getChildAt(i), text)?.let { return it }
            return null
        }

        /** The clickable row around the text naming the route. */
        private fun rowOf(view: View): View? {
            if (!view.isShown) return null
            if (view is TextView && "Moscow" in view.text && "Saint Petersburg" in view.text) {
                var v: View? = view
                while (v != null && !v.isClickable) v = v.parent as? View
                return v
            }
            if (view is android.view.ViewGroup) for (i in 0 until view.childCount) rowOf(view.getChildAt(i))?.let { return it }
            return null
        }
    }
}
