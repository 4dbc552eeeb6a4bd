package ru.zenvinex.start

import androidx.fragment.app.FragmentActivity
import app.dialog.IntentRouter
import app.di.component.AppConfigurationImpl
import app.traveller.Birthdate
import app.traveller.DocumentType
import app.traveller.ExpirationDate
import app.traveller.Gender
import contactdetails.ContactDetailsViewModel
import android.view.View
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import booking.flow2.PassengersCount
import isocodes.CountryCode
import isocodes.CurrencyCode
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import ru.zenvinex.mainflow.BookingFlowActivity
import ru.zenvinex.mainflow.FlowStep
import ru.zenvinex.mainflow.common.view.OrderActivity
import ru.zenvinex.mainflow.common.view.ViewEvent
import ru.zenvinex.api.booking.model.PassengersCountJson
import search.SearchVariantKey
import search.model.LocalizationOptions
import text.DialogStrings
import value.types.LanguageCode
import java.net.HttpURLConnection
import java.net.URL
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.Date

/**
 * A flight chosen in the search results opens the booking flow as the app opens it (the router's
 * "BOOKING" screen with the search step): the booking is created on the stand-in and the
 * passengers step shows the chosen route.
 */
class BookingFlowTest : AppTest() {
    /** Posts to the stand-in as the app does and returns its JSON answer. */
    private fun post(path: String, body: JSONObject): JSONObject {
        val c = URL(backend.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"; c.doOutput = true; c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write(body.toString().toByteArray()) }
        return JSONObject(c.inputStream.use { it.readBytes().decodeToString() })
    }

    /**
     * A Moscow - Saint Petersburg flight found on the stand-in for the party (one adult unless given) and chosen (the first,
     * or the first whose id the given test takes), booked in the given currency: BookingFlowActivity as IntentRouter's BOOKING opens it. An extras
     * subgroup given as WHITELIST is let through by the remote config's whitelist (as the app's debug settings set it)
     * before the flow opens: the app applies it off the main thread once its configuration is in, and reads it as the
     * booking's offers load.
     */
    internal fun openFlow(currency: String = "RUB", held: Boolean = true, whitelist: String? = null,
                          party: PassengersCount = PassengersCount(1, 0, 0, emptyList()), variant: (String) -> Boolean = { true }): BookingFlowActivity {
        val (main, id) = findFlight(whitelist, party, variant)
        val step = FlowStep.SearchStep(SearchVariantKey(id),
            LocalizationOptions(CountryCode.requireValid("RU"), LanguageCode("ru"), CurrencyCode.requireValid(currency)),
            null, party, emptyMap())
        return book(main, held, step, true, BookingFlowActivity::class.java)
    }

    /**
     * The same flight (openFlow's party, whitelist, hold and choice) booked as the user reaches it: the itinerary's buy button sends
     * IntentRouter's BOOKING the chosen variant with the new-booking toggle as the app has it (off), which opens OrderActivity.
     */
    internal fun openOrder(held: Boolean = true, whitelist: String? = null,
                           party: PassengersCount = PassengersCount(1, 0, 0, emptyList()), variant: (String) -> Boolean = { true }): OrderActivity {
        val (main, id) = findFlight(whitelist, party, variant)
        val chosen = ViewEvent.DataEvent(app.booking.search.SearchVariant(id, party.run { PassengersCountJson(adults, children, infants, childrenAges) }, emptyMap()))
        val toggle = (AppRun.fromComponent("api.contract.AppConfiguration2") as api.contract.AppConfiguration2).appConfig.isNewBooking
        return book(main, held, chosen, toggle, OrderActivity::class.java)
    }

    /** The app started (WHITELIST let through first, as openFlow says) and the id of the flight chosen among the stand-in's found for the party. */
    private fun findFlight(whitelist: String?, party: PassengersCount, variant: (String) -> Boolean): Pair<FragmentActivity, String> {
        whitelist?.let { AppRun.featureOn("product_subgroup_whitelist", it) }
        val main = AppRun.launchMain().get() as FragmentActivity
        whitelist?.let { AppRun.awaitFeature("product_subgroup_whitelist", it) }
        val trip = JSONObject().put("departure", "MOW").put("arrival", "LED").put("date", LocalDate.now().plusDays(10).toString())
        val found = post("frontend_search", JSONObject().put("trips", JSONArray().put(trip)).put("travelers", JSONObject().put("adult", party.adults).put("child", party.children)))
        val ids = found.getJSONArray("variants").let { v -> (0 until v.length()).map { v.getJSONObject(it).getString("id") } }
        return main to ids.first(variant)
    }

    /** IntentRouter's BOOKING for the chosen flight with the new-booking toggle given: the booking host it opens (of TYPE), built. */
    private fun <A : android.app.Activity> book(main: FragmentActivity, held: Boolean, data: Any, toggle: Boolean, type: Class<A>): A {
        // HELD (the default): the stand-in answers once the flow's screen is up, as over a network (step 1's contacts card
        // and passengers form show on the booking's events that come after it is created; unheld, whether they show
        // depends on the machine's speed).
        if (held) backend.holdAnswers()
        try {
            val intent = IntentRouter.routeTo(main, "BOOKING", data, toggle)!!
            assertEquals(type.name, main.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
            // The screen's posted work (its steps and their subscriptions) runs before the answers come.
            return Robolectric.buildActivity(type, intent).setup().get().also { AppRun.idle() }
        } finally {
            backend.releaseAnswers()
        }
    }

    @Test
    fun aChosenFlightOpensTheBookingFlow() {
        val activity = openFlow()
        for (i in 0 until 200) { AppRun.idle(); if (backend.bookings().isNotEmpty() && AppRun.texts(activity).any { "Saint Petersburg" in it }) break; Thread.sleep(50) }

        assertEquals(1, backend.bookings().size)
        assertEquals(listOf("Step1Fragment"), AppRun.shownFragments(activity).map { it.javaClass.simpleName })
        val texts = AppRun.texts(activity)
        assertTrue("texts: $texts", texts.any { it.startsWith("Moscow — Saint Petersburg") })
    }

    /** Step 1's flight card links to its airline's fares (the booking's segment has a fares table): the link opens that table. */
    @Test
    fun step1TariffLinkOpensTheAirlinesFaresTable() {
        val activity = openFlow()
        val link = { activity.findViewById<View>(AppRun.id("arrivalText")) }
        assertTrue("texts: ${AppRun.texts(activity)}", await { link()?.isShown == true })
        assertEquals("Airline info fares screen title", (link() as android.widget.TextView).text.toString())
        link()!!.performClick()
        val started = org.robolectric.Shadows.shadowOf(activity).nextStartedActivity!!
        @Suppress("UNCHECKED_CAST")
        val table = Robolectric.buildActivity(Class.forName(started.component!!.className) as Class<android.app.Activity>, started).setup().get()
        assertTrue("texts: ${AppRun.texts(table)}", await { AppRun.texts(table).containsAll(listOf("Basic", "Flex", "Checked bag", "Hand luggage", "10 kg")) })
    }

    /**
     * Step 1's flight card offers the booking's fares: Flex tapped, the total shown takes its extra and the seats are reserved on it.
     * Back from step 2, step 1 still has it chosen, and the flow goes on again with it.
     */
    @Test
    fun step1FlexTariffIsReservedAndKeptOnTheWayBack() {
        val activity = openFlow()
        val total = { AppRun.texts(activity).dropWhile { it != "Step1 payment details total price" }.getOrNull(1) }
        val flex = { AppRun.textViews(activity.window.decorView).firstOrNull { it.text.toString() == "Flex" } }
        assertTrue(await { flex() != null && total() != null })
        val basic = total()
        var card: View = flex()!!
        while (card.parent !is androidx.recyclerview.widget.RecyclerView) card = card.parent as View
        card.performClick()
        assertTrue(await { total() != basic })
        val chosen = total()
        reserveSeats(activity)
        val token = backend.bookings()[0]
        assertEquals(chosen, rub(fare(token)))
        activity.onBackPressedDispatcher.onBackPressed()
        val fares = (activity as AppConfigurationImpl.Provider).step1Dependencies().aviaFaresRepository()
        assertTrue(await { AppRun.shownFragments(activity).map { it.javaClass.simpleName } == listOf("Step1Fragment") })
        assertEquals("Flex", fares.getState()!!.getSelectedFares().values.single().name)
        (activity.findViewById<View>(AppRun.id("submitButton")) as android.view.ViewGroup).getChildAt(0).performClick()
        assertTrue(await { AppRun.shownFragments(activity).map { it.javaClass.simpleName } == listOf("SecondStepFragment") })
        assertEquals(chosen, rub(fare(token)))
    }

    /** Step 1 shows the passengers block on the booking's events: the form of the booking's one adult. */
    @Test
    fun step1ShowsThePassengersForm() {
        val activity = openFlow(held = true)
        val list = { activity.findViewById<androidx.recyclerview.widget.RecyclerView>(AppRun.id("recyclerView"))!! }
        assertTrue(await { list().isShown && list().childCount == 1 })
        assertTrue(list().getChildAt(0) is ru.zenvinex.mainflow.step1.passengers.ui.view.FillPassengerStep1ExperimentView)
    }

    /** A flow opened while the device is offline shows its no-internet block, not its screens; back online, its screens. */
    @Test
    fun aFlowOpenedOfflineShowsTheNoInternetBlock() {
        AppRun.launchMain()
        val network = org.robolectric.Shadows.shadowOf(AppRun.app.getSystemService(android.net.ConnectivityManager::class.java))
        network.setNetworkCallbacksEnabled(true)
        network.setDefaultNetworkActive(false)
        val activity = openFlow()
        val shown = { listOf("no_internet_block", "content_block").map { activity.findViewById<View>(AppRun.id(it))!!.isShown } }
        assertTrue(await { shown() == listOf(true, false) })
        network.setDefaultNetworkActive(true)
        assertTrue(await { shown() == listOf(false, true) })
    }

    /** The form's citizenship field opens the list of countries, which the search field filters; the country picked there becomes the passenger's document country. */
    @Test
    fun step1PassengersCitizenshipIsPickedFromTheCountryList() {
        val activity = openFlow(held = true)
        val form = { activity.findViewById<androidx.recyclerview.widget.RecyclerView>(AppRun.id("recyclerView"))!!.getChildAt(0) }
        assertTrue(await { form() != null })
        form().findViewById<View>(AppRun.id("country_selection"))!!.performClick()
        val countries = { AppRun.shownFragments(activity).singleOrNull { it is citizenship.CitizenSearchFragment }?.view?.findViewById<androidx.recyclerview.widget.RecyclerView>(AppRun.id("RESULTS_LIST")) }
        val georgia = { countries()?.let { l -> (0 until l.childCount).map { l.getChildAt(it) } }.orEmpty().firstOrNull { AppRun.texts(it) == listOf("Georgia", "GE") } }
        assertTrue(await { georgia() != null && "Turkey" in AppRun.texts(countries()!!) })
        // A part of its name typed in the search field leaves that country alone in the list.
        AppRun.shownFragments(activity).single { it is citizenship.CitizenSearchFragment }.requireView().findViewById<android.widget.EditText>(AppRun.id("SEARCH_FIELD"))!!.setText("Geo")
        assertTrue(await { AppRun.texts(countries()!!) == listOf("G", "Georgia", "GE") })
        georgia()!!.performClick()

        val traveller = { (activity as AppConfigurationImpl.Provider).step1Dependencies().passengersSessionComponent().inputStore.group.getTraveller(0) }
        assertTrue(await { countries() == null && traveller().documentCountry.getCode() == "GE" && "Georgia" in AppRun.texts(form()) })
    }

    /** The form's document type field opens the list of the documents the passenger may travel on; the type picked there becomes the passenger's. */
    @Test
    fun step1PassengersDocumentTypeIsPickedFromTheList() {
        val activity = openFlow()
        val form = awaitForm(activity)
        form.findViewById<View>(AppRun.id("document_type_selection"))!!.performClick()
        val international = { AppRun.textViews(activity.window.decorView).firstOrNull { it.text.toString() == "Document international res" } }
        assertTrue("texts: ${AppRun.texts(activity)}", await { international() != null })
        (international()!!.parent as View).performClick()

        val traveller = { (activity as AppConfigurationImpl.Provider).step1Dependencies().passengersSessionComponent().inputStore.group.getTraveller(0) }
        assertTrue("form: ${AppRun.texts(form)}", await { traveller().documentType == DocumentType.PASSPORT_RU_INTERNATIONAL && "Document international res" in AppRun.texts(form) })
    }

    /**
     * A signed-in traveller with a passenger saved in the notebook (the account tab loaded the profile that holds it): step 1's
     * notebook button lists the saved passengers, and the one picked fills the form, which the traveller may still edit.
     */
    @Test
    fun step1PassengerIsFilledFromTheNotebook() {
        val main = AppRun.launchMain().get()
        val saved = JSONObject().put("type", "adult").put("first_name", "Anna").put("last_name", "Smirnova").put("gender", "f").put("birthday", "1985-03-02")
            .put("country", "RU").put("document_type", "internal_passport").put("documents", JSONArray().put(JSONObject().put("passport_number", "4500123456")))
        val account = ru.zenvinex.flows.BackendOrders.signedIn(backend, "notebook.user@example.com", "secret123", JSONArray().put(saved))
        AppRun.selectTab(main, "profile")
        assertTrue(await { account.passengers.isNotEmpty() })
        val activity = openFlow()
        awaitForm(activity)
        val form = { activity.findViewById<androidx.recyclerview.widget.RecyclerView>(AppRun.id("recyclerView"))!!.getChildAt(0) }
        val notebook = { form().findViewById<View>(AppRun.id("save_button")) }
        assertTrue(await { notebook()?.isShown == true })
        notebook()!!.performClick()
        val dialog = { org.robolectric.shadows.ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog }
        assertTrue(await { dialog()?.isShowing == true })
        val list = dialog()!!.listView
        assertEquals("Smirnova Anna", list.adapter.getItem(0).toString().trim())
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)

        val traveller = { (activity as AppConfigurationImpl.Provider).step1Dependencies().passengersSessionComponent().inputStore.group.getTraveller(0) }
        assertTrue("form: ${AppRun.texts(form())}", await { AppRun.texts(form()).containsAll(listOf("SMIRNOVA", "ANNA", "Document domestic res", "4500123456")) })
        assertEquals(listOf("SMIRNOVA", "4500123456"), traveller().run { listOf(lastName, documentNumber) })
        // The filled form edited as a traveller types: the passenger takes the edit.
        // The field is found afresh: the form's rows may bind again while the picked passenger settles.
        val lastName = { AppRun.textViews(form()).singleOrNull { it is android.widget.EditText && it.text.toString() == "SMIRNOVA" } }
        assertTrue(await { lastName()?.let { it.text = "IVANOVA" }; traveller().lastName == "IVANOVA" })
    }

    /** Signed out, step 1's contacts card offers sign-in: its button opens the sign-in screen, and the account signed in there gives the contacts its e-mail; the prompt then hides. */
    @Test
    fun step1ContactsSignInPromptSignsInAndTakesTheAccountsEmail() {
        val credentials = JSONObject().put("email", "card.user@example.com").put("password", "secret123")
        ru.zenvinex.flows.BackendOrders.post(backend, "v4/account/sign_up.json", credentials)
        val activity = openFlow()
        awaitForm(activity)
        val button = activity.findViewById<android.widget.Button>(AppRun.id("personalInfoButton"))!!
        assertEquals("Sign in", button.text.toString())
        button.performClick()
        val signIn = { AppRun.shownFragments(activity).singleOrNull { it.javaClass.simpleName == "SignInFragment" }?.view }
        assertTrue("shown: ${AppRun.shownFragments(activity)}", await { signIn() != null })
        for (field in listOf("email", "password")) AppRun.textViews(signIn()!!.findViewById(AppRun.id("${field}_layout"))!!).single { it is android.widget.EditText }.text = credentials.getString(field)
        val submit = signIn()!!.findViewById<ru.zenvinex.core.android.views.loading_button.BaseLoadingButton>(AppRun.id("submit_button"))!!.getBtn()
        assertTrue(await { submit.isEnabled })
        submit.performClick()

        val contacts = activity.findViewById<ru.zenvinex.views.Step1PersonContactsView>(AppRun.id("personContacts"))!!
        assertTrue("shown: ${AppRun.shownFragments(activity)}", await { AppRun.shownFragments(activity).map { it.javaClass.simpleName } == listOf("Step1Fragment") && contacts.isShown && contacts.email == "card.user@example.com" && !button.isShown })
    }

    /** In Russian and roubles step 1 offers a friend's referral code: its button opens the code sheet (holding the code of the friend's
     * referral link the app was opened with), and the code given there goes with the seats' reservation. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "ru-rRU-w360dp-h640dp-xhdpi")
    fun step1ReferralCodeGoesWithTheReservation() {
        AppRun.launchMain(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("https://tickets.example/?ref=LINK1234")))
        val activity = openFlow()
        val button = { activity.findViewById<View>(AppRun.id("button")) }
        assertTrue("texts: ${AppRun.texts(activity)}", await { button()?.isShown == true })
        assertEquals(AppRun.string("activate_referral_code"), (button() as android.widget.TextView).text.toString())
        button()!!.performClick()
        val sheet = { AppRun.shownFragments(activity).singleOrNull { it is referralcode.ReferralCodeFragment }?.view }
        assertTrue("shown: ${AppRun.shownFragments(activity)}", await { sheet() != null })
        assertEquals("LINK1234", sheet()!!.findViewById<ru.zenvinex.core.android.views.TextInputView>(AppRun.id("referral_code_input"))!!.text)
        sheet()!!.findViewById<ru.zenvinex.core.android.views.TextInputView>(AppRun.id("referral_code_input"))!!.editText.setText("FRIEND12")
        sheet()!!.findViewById<View>(AppRun.id("submit_button"))!!.performClick()
        assertTrue("shown: ${AppRun.shownFragments(activity)}", await { sheet() == null })
        reserveSeats(activity)
        assertEquals("FRIEND12", post("v4/booking/show.json", JSONObject().put("token", backend.bookings()[0])).optString("referral_code"))
    }

    private fun date(iso: String) = Date.from(LocalDate.parse(iso).atStartOfDay().toInstant(ZoneOffset.UTC))

    internal fun action(token: String) = post("v4/booking/show.json", JSONObject().put("token", token)).optString("action")

    /** The booking's fare on the stand-in, in kopecks (its amount while it holds no extras or discount; the fare follows the flight's date). */
    private fun fare(token: String) = post("v4/booking/show.json", JSONObject().put("token", token)).getLong("amount")

    /** An amount in kopecks as the app shows roubles. */
    private fun rub(kopecks: Long) = "₽" + "%,.2f".format(java.util.Locale.US, kopecks / 100.0)

    /** Waits (10 s at most) while the looper runs, until the condition holds. */
    internal fun await(condition: () -> Boolean): Boolean {
        for (i in 0 until 200) { AppRun.idle(); if (condition()) return true; Thread.sleep(50) }
        return false
    }

    /**
     * The passengers step filled as a traveller fills it (contacts, one adult with an international
     * passport) and submitted with its pay button: the stand-in reserves the seats for that passenger and the
     * flow goes on to its second step.
     */
    @Test
    fun filledPassengersReserveTheSeats() {
        val activity = reserveSeats()
        await { AppRun.shownFragments(activity).map { it.javaClass.simpleName } == listOf("SecondStepFragment") }
        assertEquals(listOf("SecondStepFragment"), AppRun.shownFragments(activity).map { it.javaClass.simpleName })
    }

    /**
     * Step 2 with the fast payment system (SBP) chosen and its pay button pressed: the booking is paid for
     * through the stand-in (book_and_issue) and the payment step shows; once the bank confirms the payment the booking
     * is paid there, and the step's "I have paid" goes on to the order screen.
     */
    @Test
    fun step2PaysTheBooking() {
        val activity = reserveSeats(openOrder())
        val token = backend.bookings()[0]
        pressPay(activity, app.payment3.SbpPaymentView::class.java)

        val paid = { AppRun.shownFragments(activity).singleOrNull { it is app.booking.payment.PaymentStepFragment }?.view?.let(AppRun::textViews)
            ?.singleOrNull { it.text == AppRun.string("completed_payment_button") } }
        assertTrue(await { action(token) == "payment_accepting" && paid()?.isShown == true })
        assertPaidOnceConfirmed(token, "sbp")
        paid()!!.performClick()
        val order = openedOrder(activity, token)
        assertTrue(await { orderShown(order) })
    }

    /**
     * Step 2's chooser tapped while the booking's SBP payment is under way (its payment step left): the payment keeps its method (a payment takes
     * a new one only while it awaits payment) and the booking goes on being paid by SBP.
     */
    @Test
    fun step2KeepsTheMethodOfAPaymentUnderWay() {
        val activity = reserveSeats()
        val token = backend.bookings()[0]
        pressPay(activity, app.payment3.SbpPaymentView::class.java)
        val payments = (activity as AppConfigurationImpl.Provider).step1Dependencies().paymentRepository()
        assertTrue(await { action(token) == "payment_accepting" && payments.getPayment()?.isAwaitingPayment() == false
            && AppRun.shownFragments(activity).any { it is app.booking.payment.PaymentStepFragment } })
        // The payment step the payment opened, left by the back key: step 2 shows again.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(await { activity.findViewById<View>(AppRun.id("paymentTypeChooser"))?.isShown == true })
        val chooser = activity.findViewById<android.view.ViewGroup>(AppRun.id("paymentTypeChooser"))!!
        assertTrue(AppRun.texts(chooser).containsAll(listOf(AppRun.string("cardPayment"), "SBP")))
        (0 until chooser.childCount).map { chooser.getChildAt(it) }.single { it is app.payment3.AcquiringPaymentView }.performClick()
        AppRun.idle()
        assertEquals(payment2.PaymentMethod.Sbp, payments.getPayment()!!.getSelectedPaymentMethod())
        assertPaidOnceConfirmed(token, "sbp")
    }

    /**
     * Step 2 with a bank card chosen: its pay button opens the card-entry screen, a valid card entered there
     * and paid goes to the stand-in (book_and_issue with the card), which sends the app to the bank's 3-D Secure
     * page, and once the bank confirms it the booking is paid.
     */
    @Test
    fun step2PaysTheBookingByCard() {
        val activity = reserveSeats()
        val token = backend.bookings()[0]
        pressPay(activity, app.payment3.AcquiringPaymentView::class.java)
        // The card form's rules: a number under 16 digits, a past or impossible expiry, no holder or a two-digit CVV keep the pay button off.
        val entry = { AppRun.shownFragments(activity).singleOrNull { it is app.payment.card.PaymentCardFragment }?.view }
        assertTrue(await { entry() != null })
        val form = entry()!!.findViewById<ru.zenvinex.credit_card.view.CreditCardView>(AppRun.id("credit_card_view"))!!
        for (card in listOf("411111111111111|12/30|IVAN|123", "4111111111111111|01/24|IVAN|123", "4111111111111111|13/30|IVAN|123", "4111111111111111|12/30||123", "4111111111111111|12/30|IVAN|12")) {
            card.split('|').let { (n, e, h, c) -> form.run { cardNumber = n; expirationDate = e; holderName = h; cvv = c } }
            AppRun.idle()
            assertFalse(card, entry()!!.findViewById<View>(AppRun.id("pay_button"))!!.isEnabled)
        }
        payOnTheCardScreen(activity)

        // The card waits on 3-D Secure: the app's payment holds the bank's page the stand-in named.
        val payments = (activity as AppConfigurationImpl.Provider).step1Dependencies().paymentRepository()
        assertTrue(await { payments.getPayment()?.getPaymentStatus() == payment2.PaymentStatus.Processing(payment2.PaymentRedirectUrl(backend.baseUrl() + "acs/" + token)) })
        assertEquals("payment_accepted", action(token))
        // The payment step the card opens labels its notification toggles and its payment card's buttons; the card shows
        // the booking's total (the fare and the insurance step 2 chose, as the stand-in charges them).
        val step = { AppRun.shownFragments(activity).singleOrNull { it is app.booking.payment.PaymentStepFragment }?.view }
        val labels = listOf("push_marketing_toggle", "push_service_toggle", "cancel_reservation_button", "cancel_payment_button", "choose_payment_type", "completed_payment_button").map(AppRun::string)
        assertTrue(await { step() != null && AppRun.texts(step()!!).containsAll(labels + rub(fare(token))) })
        assertPaidOnceConfirmed(token, "card")
    }

    /**
     * The card's bank checks the payment by 3-D Secure: the payment step the paid card opens shows the bank's screen
     * (DalteNexActivity) on the page the stand-in named. Once the acquirer has taken the payment (the test's markPaid), its
     * form (as the web view posts it) returns to the checking page: the screen closes, the booking paid, and the booking
     * goes on to the payment's result, the issued order on the order screen.
     */
    @Test
    fun step2CardPaymentOpensTheBanks3DSecurePage() {
        val activity = reserveSeats(openOrder())
        val token = backend.bookings()[0]
        pressPay(activity, app.payment3.AcquiringPaymentView::class.java)
        // Held, the stand-in answers the card once the payment step is up, as over a network.
        backend.holdAnswers()
        payOnTheCardScreen(activity)
        assertTrue(await { AppRun.shownFragments(activity).any { it is app.booking.payment.PaymentStepFragment } })
        backend.releaseAnswers()
        assertTrue(returnFromTheBank(activity, token, paid = true).isFinishing)
        // Paid, the tickets are issued (ticket_issued) and the order is completed a moment later, as the stand-in issues them. The order
        // screen shows an order's price once it is completed (an issuing one has none) and reads the order once: it is opened on the completed order.
        assertTrue(await { action(token) == "completed" })
        val order = openedOrder(activity, token)
        assertTrue(await { orderShown(order) })
        // The issued order's price is the booking's total, the insurance step 2 chose in it, as step 2 showed it and the stand-in charged it.
        assertTrue(AppRun.texts(order).toString(), await { AppRun.texts(order).contains(rub(fare(token))) })
    }

    /**
     * The bank's screen the payment step opened (DalteNexActivity) on the stand-in's page, its form posted as the web view posts
     * it, after the acquirer has taken the payment (PAID: markPaid) or not, and the checking page it returns to loaded: the screen.
     */
    private fun returnFromTheBank(activity: android.app.Activity, token: String, paid: Boolean): android.app.Activity {
        val started = { org.robolectric.Shadows.shadowOf(activity).peekNextStartedActivity() }
        assertTrue(await { started()?.component?.className == ru.zenvinex.daltenex.DalteNexActivity::class.java.name })
        val url = (started()!!.getSerializableExtra("EXTRA_REQUEST") as ru.zenvinex.daltenex.DalteNexActivityParams).redirectUrl
        assertEquals(backend.baseUrl() + "acs/" + token, url)
        val bank = Robolectric.buildActivity(ru.zenvinex.daltenex.DalteNexActivity::class.java, org.robolectric.Shadows.shadowOf(activity).nextStartedActivity).setup().get()
        val web = bank.findViewById<android.webkit.WebView>(AppRun.id("daltenexWebView"))!!

        val checking = Regex("action=\"([^\"]+)\"").find(URL(url).readText())!!.groupValues[1]
        val c = URL(checking).openConnection() as HttpURLConnection
        c.requestMethod = "POST"; c.doOutput = true
        assertEquals(paid, backend.markPaid(token))
        c.outputStream.use { it.write("answer=return".toByteArray()) }
        val page = c.inputStream.use { it.readBytes().decodeToString() }
        org.robolectric.Shadows.shadowOf(web).webViewClient.onPageFinished(web, checking)
        org.robolectric.Shadows.shadowOf(web).lastEvaluatedJavascriptCallback.onReceiveValue(page)
        AppRun.idle()
        return bank
    }

    /** The order screen the booking went on to in its place (the booking's host closed): OrderActivity on the booking's order (its token), built. */
    private fun openedOrder(activity: android.app.Activity, token: String): android.app.Activity {
        assertTrue(await { activity.isFinishing })
        val order = org.robolectric.Shadows.shadowOf(activity).nextStartedActivity!!
        assertEquals(token, order.getStringExtra("ARG_ORDER_TOKEN"))
        return Robolectric.buildActivity(OrderActivity::class.java, order).setup().get()
    }

    /** Whether the order screen shows the booking's order (its fragment up, the order loaded). */
    private fun orderShown(order: android.app.Activity) = AppRun.shownFragments(order).any { it.javaClass.simpleName == "OrderFragment" } &&
        AppRun.texts(order).any { "SVO" in it && "LED" in it }

    /**
     * A card the test acquirer declines (4000000000000002): once the bank's page returns (the payment refused, STATUS FAILED), the
     * booking goes on to the order screen, which shows the payment's error.
     */
    @Test
    fun aDeclinedCardsReturnFromTheBankShowsThePaymentError() {
        val activity = reserveSeats(openOrder())
        val token = backend.bookings()[0]
        pressPay(activity, app.payment3.AcquiringPaymentView::class.java)
        backend.holdAnswers()
        payOnTheCardScreen(activity, "4000000000000002")
        assertTrue(await { AppRun.shownFragments(activity).any { it is app.booking.payment.PaymentStepFragment } })
        backend.releaseAnswers()
        assertTrue(returnFromTheBank(activity, token, paid = false).isFinishing)
        val order = openedOrder(activity, token)
        val card = { order.findViewById<View>(AppRun.id("informationCardView")) }
        assertTrue("texts: ${AppRun.texts(order)}", await { card()?.isShown == true && "Payment error title" in AppRun.texts(card()!!) })
    }

    /**
     * The card paid on the card-entry screen (held: the stand-in answers once the payment step is up, as over a network): the
     * payment step shows and the card's bank page opens; then the step's button of this label is tapped.
     */
    private fun payByCardAndTap(activity: android.app.Activity, token: String, label: String) {
        val step = { AppRun.shownFragments(activity).singleOrNull { it is app.booking.payment.PaymentStepFragment }?.view }
        backend.holdAnswers()
        payOnTheCardScreen(activity)
        assertTrue(await { step()?.let { AppRun.texts(it).contains(AppRun.string(label)) } == true })
        backend.releaseAnswers()
        val bank = { org.robolectric.Shadows.shadowOf(activity).nextStartedActivity?.component?.className == ru.zenvinex.daltenex.DalteNexActivity::class.java.name }
        assertTrue(await { action(token) == "payment_accepted" && bank() })
        AppRun.textViews(step()!!).single { it.text == AppRun.string(label) }.performClick()
    }

    /**
     * The payment step's "Cancel payment" cancels the card payment on the stand-in and goes back to the card-entry screen over
     * step 2, where the card is paid again: its bank page opens again (and that payment is cancelled in its turn).
     */
    @Test
    fun orderPaymentStepsCancelPaymentCancelsItAndGoesBackToStep2() {
        val activity = reserveSeats(openOrder())
        val token = backend.bookings()[0]
        pressPay(activity, app.payment3.AcquiringPaymentView::class.java)
        repeat(2) {
            payByCardAndTap(activity, token, "cancel_payment_button")
            assertTrue(await { action(token) == "seats_reserved" && AppRun.shownFragments(activity).none { it is app.booking.payment.PaymentStepFragment } })
        }
    }

    /** The payment step's "Cancel reservation" cancels the booking on the stand-in and closes it. */
    /**
     * The card-entry screen over step 2 (a bank card chosen, Pay) left by the back key, by its toolbar's arrow, and by the
     * payment step's "Choose payment type" (which closes it too): each time step 2 shows again with its payment choice, where
     * SBP is then chosen and paid.
     */
    @Test
    fun orderCardScreenLeftGoesBackToStep2sPaymentChoice() {
        val activity = reserveSeats(openOrder())
        val token = backend.bookings()[0]
        val entry = { AppRun.shownFragments(activity).singleOrNull { it is app.payment.card.PaymentCardFragment } }
        val shown = { AppRun.shownFragments(activity).map { it.javaClass.simpleName } }
        val onStep2 = { shown() == listOf("SecondStepFragment") && activity.findViewById<View>(AppRun.id("paymentTypeChooser"))?.isShown == true }
        pressPay(activity, app.payment3.AcquiringPaymentView::class.java)
        assertTrue(await { entry()?.isResumed == true })
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue("back key: ${shown()}", await { onStep2() })

        pressPay(activity, app.payment3.AcquiringPaymentView::class.java)
        assertTrue(await { entry()?.isResumed == true })
        val toolbar = entry()!!.requireView().findViewById<androidx.appcompat.widget.Toolbar>(AppRun.id("toolbar"))!!
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.single { it is android.widget.ImageButton }.performClick()
        assertTrue("arrow: ${shown()}", await { onStep2() })

        pressPay(activity, app.payment3.AcquiringPaymentView::class.java)
        payByCardAndTap(activity, token, "choose_payment_type")
        assertTrue("after Choose payment type: ${shown()}", await { action(token) == "seats_reserved" && onStep2() })
        pressPay(activity, app.payment3.SbpPaymentView::class.java)
        assertTrue(await { action(token) == "payment_accepting" })
        assertPaidOnceConfirmed(token, "sbp")
    }

    @Test
    fun orderPaymentStepsCancelReservationCancelsTheBookingAndClosesIt() {
        val activity = reserveSeats(openOrder())
        val token = backend.bookings()[0]
        pressPay(activity, app.payment3.AcquiringPaymentView::class.java)
        payByCardAndTap(activity, token, "cancel_reservation_button")
        assertTrue(await { action(token) == "canceled" && activity.isFinishing })
    }

    /**
     * The airline reprices the booking after the search (the stand-in's changePrice): its card payment is refused as a price
     * rise, and the payment step shows the old and the new total; accepting the new price pays again, and the card goes on
     * to 3-D Secure at the new total, which the step's payment card then shows.
     */
    @Test
    fun aPriceRaisedSinceTheSearchIsShownAndAcceptedAtPayment() {
        val activity = reserveSeats(openOrder())
        val token = backend.bookings()[0]
        // Paid once step 2's insurance row has chosen itself (its preferred one, 390), as a traveller sees the total before paying.
        val step2Total = { activity.findViewById<View>(AppRun.id("step2PaymentDetails"))!!.findViewById<android.widget.TextView>(AppRun.id("firstLabel"))!!.text.toString() }
        assertTrue("total: ${step2Total()}", await { step2Total() == rub(fare(token) + 39000) })
        assertTrue(backend.changePrice(token, 1_000_00))
        pressPay(activity, app.payment3.AcquiringPaymentView::class.java)
        backend.holdAnswers()
        payOnTheCardScreen(activity)
        assertTrue(await { AppRun.shownFragments(activity).any { it is app.booking.payment.PaymentStepFragment } })
        backend.releaseAnswers()
        val accept = AppRun.app.getString(DialogStrings.acceptNewPrice)
        val dialog = { org.robolectric.shadows.ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && accept in AppRun.texts(it.window!!.decorView) } }
        assertTrue(await { dialog() != null })
        val shown = AppRun.texts(dialog()!!.window!!.decorView)
        assertEquals("action before accepting", "seats_reserved", action(token))
        AppRun.textViews(dialog()!!.window!!.decorView).single { it.text == accept }.performClick()

        assertTrue(await { action(token) == "payment_accepted" })
        val formatter = (activity as AppConfigurationImpl.Provider).step1Dependencies().currencyTool()
        val price = { kopecks: Long -> formatter.formatPrice(ru.zenvinex.core.main.model.Price(kopecks, CurrencyCode.requireValid("RUB")), true) }
        val total = fare(token)
        assertTrue("dialog: $shown", shown.containsAll(listOf(AppRun.app.getString(DialogStrings.oldPriceSearch, price(total - 1_000_00)),
            AppRun.app.getString(DialogStrings.newPriceSearch, price(total)))))
        val card = { AppRun.shownFragments(activity).single { it is app.booking.payment.PaymentStepFragment }.requireView().findViewById<View>(AppRun.id("fr_payment_details"))!! }
        assertTrue("card: ${AppRun.texts(card())}", await { price(total) in AppRun.texts(card()) })
    }

    /**
     * Step 1 offers the stand-in's extra bag for the flight in its tariffs block (the remote config's
     * whitelist of extras subgroups, set as the app's debug settings set it, lets it through); a bag put in
     * the booking's cart goes to the booking's extras order on the stand-in when the pay button publishes it.
     */
    @Test
    fun step1OffersABagThatGoesIntoTheBooking() {
        val activity = openFlow(whitelist = "additional_baggage")
        val step1 = AppRun.shownFragments(activity).single { it.javaClass.simpleName == "Step1Fragment" }
        val tariffs = step1.javaClass.getDeclaredField("tariffsViewModel\$delegate").apply { isAccessible = true }.get(step1) as Lazy<*>
        val bagState = { (tariffs.value as app.booking7.Step1ViewModel).state.value?.detailsItems?.filterIsInstance<app.travel.state.DetailsItem.AviaState>()?.firstOrNull()?.baggageState }
        assertTrue(await { bagState() is app.travel.state.BaggageState.RalveNexState })
        assertEquals("₽1,900.00", (bagState() as app.travel.state.BaggageState.RalveNexState).priceText)

        val deps = (activity as AppConfigurationImpl.Provider).step1Dependencies()
        val offers = deps.productsRepository().observeProducts(ancillary4.BaggageProduct::class.java).blockingFirst() as order.results.ProductCollectionHolder.ListProducts
        val cart = deps.cartRepository().currentState().value!!
        cart.toggleItem(offers.products.first())
        deps.cartPublisherRepository().storeResult(cart)
        assertTrue(await { bagState() is app.travel.state.BaggageState.SelectedBaggageState })

        reserveSeats(activity)
        val order = { extrasOrder() }
        await { (order().optJSONArray("order_items")?.length() ?: 0) > 0 }
        val extras = order()
        assertEquals("additional_baggage", extras.getJSONArray("order_items").getJSONObject(0).getJSONObject("product").getString("group"))
        assertEquals(190000, extras.getInt("total_price"))
    }

    /**
     * Of two adults, the bag the stand-in offers the second is asked of the extras order for that passenger: the add-items
     * request the cart sends names passenger 1 (not the bag's record, 0).
     */
    @Test
    fun aBagForTheSecondAdultIsAddedForThatPassenger() {
        val activity = openFlow(whitelist = "additional_baggage", party = PassengersCount(2, 0, 0, emptyList()))
        val deps = (activity as AppConfigurationImpl.Provider).step1Dependencies()
        val offers = { (deps.productsRepository().observeProducts(ancillary4.BaggageProduct::class.java).blockingFirst() as? order.results.ProductCollectionHolder.ListProducts)?.products.orEmpty() }
        assertTrue(await { offers().any { it.passengerIndex.value == 1 } })
        val bag = offers().single { it.passengerIndex.value == 1 }
        val body = JSONObject(com.google.gson.Gson().toJson(cyrovia.network.AddItemsRequest("order", listOf(bag))))
        assertEquals(1, body.getJSONArray("products").getJSONObject(0).getJSONObject("data").getInt("passenger_index"))
    }

    /**
     * Step 1's bag offer opens the baggage selection screen (the booking flow serves its dependencies);
     * a bag chosen there (logged as a step 1 event) and confirmed goes into the booking's cart and the screen closes to step 1.
     */
    @Test
    fun step1BagOfferOpensTheBaggageScreenWhoseChoiceGoesIntoTheCart() {
        val activity = openFlow(whitelist = "additional_baggage")
        val deps = (activity as AppConfigurationImpl.Provider).step1Dependencies()
        val events = mutableListOf<String>()
        deps.analyticsEventBroker().events.subscribe { events += it.getEventName() }
        val offer = { activity.findViewById<View>(AppRun.id("baggageInfoBlock")) }
        assertTrue("offer: ${offer()?.run { "visibility $visibility, attached $isAttachedToWindow, parent shown ${(parent as? View)?.isShown}" }}", await { offer()?.isShown == true })
        offer()!!.performClick()
        val screen = { AppRun.shownFragments(activity).singleOrNull { it is baggage.selection.BaggageSelectorFragment } }
        assertTrue(await { screen() != null })
        // The passenger's rows: the one priced as the stand-in's bag (1,900 roubles) is tapped, then the screen's button confirms.
        val bagRow = {
            screen()?.view?.findViewById<androidx.recyclerview.widget.RecyclerView>(AppRun.id("passenger_baggage_list"))
                ?.let { list -> (0 until list.childCount).map { list.getChildAt(it) } }.orEmpty()
                .firstOrNull { "1,900" in (it.findViewById<android.widget.TextView>(AppRun.id("baggageTitleText"))?.text ?: "") }
        }
        assertTrue(await { bagRow() != null })
        bagRow()!!.performClick()
        // The choice is logged under the booking's step 1 events.
        assertTrue("events: $events", await { "booking.step1.baggage.select" in events })
        screen()!!.requireView().findViewById<View>(AppRun.id("button"))!!.performClick()

        assertTrue(await { deps.cartRepository().currentState().value?.effectiveItems?.any { it is ancillary4.BaggageProduct } == true })
        assertTrue(await { screen() == null && AppRun.shownFragments(activity).any { it.javaClass.simpleName == "Step1Fragment" } })
    }

    /**
     * Step 2's promo code block: a code the stand-in knows, entered and applied, is kept on the booking there and
     * the block shows it applied with its discount (the stand-in's 10% of the booking's fare); the total shown above
     * the pay button follows, less the discount.
     */
    @Test
    fun step2AppliesAPromoCode() {
        val activity = reserveSeats()
        val token = backend.bookings()[0]
        val fare = fare(token)
        // The total beside the fare: the insurance step 2's insurance row chooses itself (its preferred one, 390), which the discount leaves whole.
        val insurance = 39000L
        val total = { activity.findViewById<View>(AppRun.id("step2PaymentDetails"))!!.findViewById<android.widget.TextView>(AppRun.id("firstLabel"))!!.text.toString() }
        assertTrue("total: ${total()}", await { total() == rub(fare + insurance) })
        val promo = activity.findViewById<View>(AppRun.id("promoCode"))!!
        promo.findViewById<ru.zenvinex.core.android.views.TextInputView>(AppRun.id("promocodeInput"))!!.text = "welcome10"
        (promo.findViewById<View>(AppRun.id("applyButton")) as android.view.ViewGroup).getChildAt(0).performClick()

        val shown = { id: String -> promo.findViewById<android.widget.TextView>(AppRun.id(id))!!.text.toString() }
        assertTrue(await { shown("titleText") == "WELCOME10" })
        await { shown("descriptionText") == rub(fare / 10) }
        assertEquals(rub(fare / 10), shown("descriptionText"))
        assertTrue(await { total() == rub(fare + insurance - fare / 10) })
        assertEquals("WELCOME10", post("v4/booking/show.json", JSONObject().put("token", token)).getJSONObject("promo_code").getString("code"))
        // The applied code's cancel button takes it off again: the block asks for a code and the total is the full one.
        promo.findViewById<View>(AppRun.id("cancelButton"))!!.performClick()
        assertTrue(await { shown("titleText").isEmpty() && total() == rub(fare + insurance) })
        // Paid after that, the booking is charged the full fare and the insurance.
        pressPay(activity, app.payment3.SbpPaymentView::class.java)
        assertTrue(await { action(token) == "payment_accepting" })
        assertEquals(fare + insurance, post("v4/booking/show.json", JSONObject().put("token", token)).getLong("amount"))
    }

    /**
     * A signed-in traveller pays by card with the card screen's "remember the card" box left as the screen sets it:
     * the booking is paid by that card on the stand-in, the card is kept on the traveller's account there, and the
     * flow goes on to its payment step.
     */
    @Test
    fun aSignedInTravellersCardIsKeptOnTheAccount() {
        val activity = reserveSeats()
        val token = backend.bookings()[0]
        val account = ru.zenvinex.flows.BackendOrders.signedIn(backend, "card.keeper@example.com", "secret123")
        pressPay(activity, app.payment3.AcquiringPaymentView::class.java)

        val entry = { AppRun.shownFragments(activity).singleOrNull { it is app.payment.card.PaymentCardFragment }?.view }
        assertTrue(await { entry() != null })
        assertTrue(entry()!!.findViewById<View>(AppRun.id("agreement_check_box"))!!.isShown)
        entry()!!.findViewById<ru.zenvinex.credit_card.view.CreditCardView>(AppRun.id("credit_card_view"))!!
            .run { cardNumber = "4111111111111111"; expirationDate = "12/30"; holderName = "IVAN PETROV"; cvv = "123" }
        val pay = entry()!!.findViewById<View>(AppRun.id("pay_button"))!!
        assertTrue(await { pay.isEnabled })
        pay.performClick()

        val cards = { post("profile/get.json", JSONObject().put("auth_token", account.token)).getJSONObject("data").getJSONObject("profile").getJSONArray("cards") }
        assertTrue(await { cards().length() == 1 })
        assertEquals("411111******1111", cards().getJSONObject(0).getString("pan"))
        assertTrue(await { AppRun.shownFragments(activity).any { it is app.booking.payment.PaymentStepFragment } })
        assertEquals("payment_accepted", action(token))
        assertPaidOnceConfirmed(token, "card")
    }

    /**
     * The card screen's "remember the card" box shows the choice the payment follows: it comes ticked for a signed-in
     * traveller, and unticked there the paid card is not kept on the account.
     */
    @Test
    fun anUntickedRememberCardBoxKeepsTheCardOffTheAccount() {
        val activity = reserveSeats()
        val token = backend.bookings()[0]
        val account = ru.zenvinex.flows.BackendOrders.signedIn(backend, "card.skipper@example.com", "secret123")
        pressPay(activity, app.payment3.AcquiringPaymentView::class.java)

        val entry = { AppRun.shownFragments(activity).singleOrNull { it is app.payment.card.PaymentCardFragment }?.view }
        assertTrue(await { entry() != null })
        val remember = entry()!!.findViewById<android.widget.CheckBox>(AppRun.id("agreement_check_box"))!!
        assertTrue(remember.isChecked)
        remember.performClick()
        payOnTheCardScreen(activity)

        assertTrue(await { action(token) == "payment_accepted" })
        assertEquals(0, post("profile/get.json", JSONObject().put("auth_token", account.token)).getJSONObject("data").getJSONObject("profile").getJSONArray("cards").length())
    }

    /**
     * Step 2's promo code block with a code the stand-in doesn't know, then with one whose campaign has ended: each is
     * refused with the app's text under the field, and the total and the booking stay without a discount.
     */
    @Test
    fun step2RefusesAnUnknownOrExpiredPromoCode() {
        val activity = reserveSeats()
        val token = backend.bookings()[0]
        // The total: the fare and the insurance step 2's insurance row chooses itself (its preferred one, 390).
        val fare = rub(fare(token) + 39000)
        val total = { activity.findViewById<View>(AppRun.id("step2PaymentDetails"))!!.findViewById<android.widget.TextView>(AppRun.id("firstLabel"))!!.text.toString() }
        assertTrue("total: ${total()}", await { total() == fare })
        val promo = activity.findViewById<View>(AppRun.id("promoCode"))!!
        val error = promo.findViewById<android.widget.TextView>(AppRun.id("errorText"))!!
        fun apply(code: String) {
            promo.findViewById<ru.zenvinex.core.android.views.TextInputView>(AppRun.id("promocodeInput"))!!.text = code
            (promo.findViewById<View>(AppRun.id("applyButton")) as android.view.ViewGroup).getChildAt(0).performClick()
        }

        apply("nosuchcode")
        assertTrue("shown: ${error.text}", await { error.isShown && error.text.toString() == "Promo code invalid" })
        apply("summer24")
        assertTrue("shown: ${error.text}", await { error.isShown && error.text.toString() == "Promocode expired" })
        assertEquals(fare, total())
        assertTrue(post("v4/booking/show.json", JSONObject().put("token", token)).isNull("promo_code"))
    }

    /**
     * Step 2's extras block offers the stand-in's connection guarantee (the remote config's whitelist of extras
     * subgroups lets it through); its toggle, switched on, puts the guarantee into the booking's cart, and the pay
     * button publishes it to the booking's extras order on the stand-in.
     */
    @Test
    fun step2GuaranteeToggleGoesIntoTheCart() {
        val activity = reserveSeats(openFlow(whitelist = "virtual_interline_insurance"))
        val row = { activity.findViewById<View>(AppRun.id("additionalServices"))?.findViewById<ru.zenvinex.core.android.views.AddonSwitchToggle>(AppRun.id("additional_services_switch_1")) }
        assertTrue(await { row()?.isShown == true })
        // The row shows the guarantee's name (AddonSwitchToggle.setTitle).
        assertTrue("texts: ${AppRun.texts(row()!!)}", "Connection guarantee" in AppRun.texts(row()!!))
        // A traveller's tap: the row reports a switch the traveller pressed, not one the app set.
        row()!!.toggle.run { isPressed = true; performClick(); isPressed = false }

        val deps = (activity as AppConfigurationImpl.Provider).step1Dependencies()
        assertTrue(await { deps.cartRepository().currentState().value?.effectiveItems?.any { it is ancillary4.GuaranteeProduct } == true })
        assertTrue(await { row()!!.toggle.isChecked })
        pressPay(activity, app.payment3.SbpPaymentView::class.java)
        val extras = { extrasOrder() }
        assertTrue(await { extras().getJSONArray("order_items").length() == 1 })
        assertEquals("virtual_interline_insurance", extras().getJSONArray("order_items").getJSONObject(0).getJSONObject("product").getString("group"))
        assertEquals(49000, extras().getInt("total_price"))
    }

    /**
     * Step 2's coverage row shows while the booking offers its coverage (the stand-in's insurance product KBMV-350); tapped, it
     * opens its sheet (CoverageFragment), whose button selects it: the row shows it chosen, the total shown takes its price,
     * and the payment sends it among the booking's insurances, which the stand-in charges.
     */
    @Test
    fun step2CoverageRowOpensItsSheetWhoseButtonSelectsItForThePayment() {
        val activity = reserveSeats()
        val token = backend.bookings()[0]
        val fare = fare(token)
        val row = { activity.findViewById<View>(AppRun.id("additionalServices"))?.findViewById<ru.zenvinex.core.android.views.AddonSwitchToggle>(AppRun.id("additional_services_switch_2")) }
        assertTrue(await { row()?.isShown == true })
        row()!!.performClick()
        val sheet = { AppRun.shownFragments(activity).singleOrNull { it is app.guarantee.CoverageFragment }?.view }
        assertTrue("shown: ${AppRun.shownFragments(activity)}", await { sheet()?.findViewById<View>(AppRun.id("ACTION_BUTTON"))?.isShown == true })
        assertTrue("texts: ${AppRun.texts(sheet()!!)}", await { AppRun.texts(sheet()!!).containsAll(listOf("Flight coverage", "Delay", "Cancellation")) })
        // Each case's block is titled by its name, its description under it.
        assertEquals(listOf("Delay", "Paid for a delay of three hours or more"), AppRun.texts(sheet()!!.findViewById<View>(AppRun.id("FIRST_COVERAGE_BLOCK"))!!))
        sheet()!!.findViewById<View>(AppRun.id("ACTION_BUTTON"))!!.performClick()
        val total = { activity.findViewById<View>(AppRun.id("step2PaymentDetails"))!!.findViewById<android.widget.TextView>(AppRun.id("firstLabel"))!!.text.toString() }
        // The total and the payment hold it beside the insurance step 2's insurance row chooses itself (the preferred one: 390 each).
        assertTrue("total: ${total()}", await { sheet() == null && row()!!.toggle.isChecked && total() == rub(fare + 39000 + 39000) })
        pressPay(activity, app.payment3.SbpPaymentView::class.java)
        assertTrue(await { action(token) == "payment_accepting" })
        val booking = post("v4/booking/show.json", JSONObject().put("token", token))
        assertEquals(fare + 39000 + 39000, booking.getLong("amount"))
        val products = booking.getJSONObject("insurance").getJSONArray("products")
        assertEquals(listOf("insurance_cancel", "KBMV-350"), (0 until products.length()).map { products.getJSONObject(it) }.filter { it.getBoolean("selected") }.map { it.getString("code") })
    }

    /**
     * Step 2's insurance row shows the booking's insurances at the price of the preferred one (the cheapest, first), which
     * comes chosen and in the total; tapped, it opens its sheet (InsuranceFragment: its about text, a list that chooses and
     * unchooses each, the total following, and a list of each one's description): the paid booking holds the one left chosen at the stand-in.
     */
    @Test
    fun step2InsuranceRowOpensItsSheetWhoseListChoosesTheInsurancesForThePayment() {
        val activity = reserveSeats()
        val token = backend.bookings()[0]
        val fare = fare(token)
        val row = { activity.findViewById<View>(AppRun.id("additionalServices"))?.findViewById<ru.zenvinex.core.android.views.AddonTextToggle>(AppRun.id("additional_services_text_toggle_1")) }
        val total = { activity.findViewById<View>(AppRun.id("step2PaymentDetails"))!!.findViewById<android.widget.TextView>(AppRun.id("firstLabel"))!!.text.toString() }
        assertTrue("total: ${total()}", await { row()?.isShown == true && row()!!.toggle.isSelected && total() == rub(fare + 39000) })
        assertTrue("row: ${AppRun.texts(row()!!)}", AppRun.texts(row()!!).any { rub(39000) in it })
        // The row's title (the layout's) shows in its title view, its price in its subtitle.
        assertEquals("Insurance", row()!!.findViewById<android.widget.TextView>(AppRun.id("titleText"))!!.text.toString())
        row()!!.performClick()
        val sheet = { AppRun.shownFragments(activity).singleOrNull { it.javaClass.simpleName == "InsuranceFragment" }?.view }
        val toggle = { name: String -> sheet()?.findViewById<android.view.ViewGroup>(AppRun.id("FIRST_INSURANCE_LIST"))?.let { l -> (0 until l.childCount).map(l::getChildAt)
            .firstOrNull { name in AppRun.texts(it) } }?.findViewById<android.widget.CompoundButton>(AppRun.id("insurance_product_toggle")) }
        assertTrue("shown: ${AppRun.shownFragments(activity)}", await { toggle("Trip cancellation")?.isChecked == true && toggle("Flight delay")?.isChecked == false &&
            sheet()!!.findViewById<View>(AppRun.id("INSURANCE_WEB_VIEW"))!!.isShown })
        val described = { AppRun.texts(sheet()!!.findViewById(AppRun.id("SECOND_INSURANCE_LIST"))!!) }
        assertTrue("described: ${described()}", await { described().containsAll(listOf("Trip cancellation", "Covers a cancelled trip", "Flight delay", "Covers a delayed flight")) })
        toggle("Flight delay")!!.performClick()
        assertTrue("total: ${total()}", await { total() == rub(fare + 2 * 39000) })
        toggle("Trip cancellation")!!.performClick()
        assertTrue("total: ${total()}", await { total() == rub(fare + 39000) })
        sheet()!!.findViewById<View>(AppRun.id("ACTION_BUTTON"))!!.performClick()
        assertTrue(await { sheet() == null })
        pressPay(activity, app.payment3.SbpPaymentView::class.java)
        assertTrue(await { action(token) == "payment_accepting" })
        val booking = post("v4/booking/show.json", JSONObject().put("token", token))
        assertEquals(fare + 39000, booking.getLong("amount"))
        val products = booking.getJSONObject("insurance").getJSONArray("products")
        assertEquals(listOf("insurance_delay"), (0 until products.length()).map { products.getJSONObject(it) }.filter { it.getBoolean("selected") }.map { it.getString("code") })
    }

    /**
     * Step 2's guarantee row tapped opens its description sheet (GuaranteeFragment) with the stand-in's texts, each
     * block titled by its title; the sheet's toggle puts the guarantee into the booking's cart.
     */
    @Test
    fun step2GuaranteeRowOpensItsDescriptionWhoseToggleSelectsIt() {
        val activity = reserveSeats(openFlow(whitelist = "virtual_interline_insurance"))
        val row = { activity.findViewById<View>(AppRun.id("additionalServices"))?.findViewById<View>(AppRun.id("additional_services_switch_1")) }
        assertTrue(await { row()?.isShown == true })
        row()!!.performClick()

        val sheet = { AppRun.shownFragments(activity).singleOrNull { it is app.guarantee2.GuaranteeFragment }?.view }
        val title = { sheet()?.findViewById<android.widget.TextView>(AppRun.id("guarantee_title")) }
        assertTrue("shown: ${AppRun.shownFragments(activity)}", await { title()?.isShown == true })
        assertEquals("Connection guarantee", title()!!.text.toString())
        val block = sheet()!!.findViewById<View>(AppRun.id("guarantee_block1"))!!
        assertEquals(listOf("Save on changes", "A new ticket on the next flight at no extra cost."), AppRun.texts(block))
        sheet()!!.findViewById<View>(AppRun.id("toggle_button"))!!.performClick()

        val deps = (activity as AppConfigurationImpl.Provider).step1Dependencies()
        assertTrue(await { deps.cartRepository().currentState().value?.effectiveItems?.any { it is ancillary4.GuaranteeProduct } == true })
    }

    /**
     * Step 2's priority support row shows while the stand-in offers it; tapped, it opens its sheet (ZenreTroFragment), whose
     * button puts the offered tariff into the booking's cart: the row shows it chosen with its price, and once paid the booking's
     * extras order holds it.
     */
    @Test
    fun step2PrioritySupportRowOpensItsSheetWhoseButtonSelectsIt() {
        val activity = reserveSeats(openFlow(whitelist = "priority_support"))
        val row = { activity.findViewById<ru.zenvinex.core.android.views.AddonTextToggle>(AppRun.id("additional_services_text_toggle_4")) }
        assertTrue(await { row()?.isShown == true })
        row()!!.performClick()
        val sheet = { AppRun.shownFragments(activity).singleOrNull { it is app.guarantee.ZenreTroFragment }?.view }
        val button = { sheet()?.findViewById<View>(AppRun.id("toggle_button")) }
        assertTrue("shown: ${AppRun.shownFragments(activity)}", await { button()?.isShown == true })
        // The sheet's texts follow the trip's transport, which step 2's source (the booking as the server shows it) tells: a flight's.
        assertTrue("sheet: ${AppRun.texts(sheet()!!)}", await { AppRun.texts(sheet()!!).let { t -> "Priority support" in t && t.any { it.startsWith("Your flight's questions") } } })
        button()!!.performClick()

        assertTrue(await { button() == null && row()!!.toggle.isSelected && AppRun.texts(row()!!).any { "399" in it } })
        pressPay(activity, app.payment3.SbpPaymentView::class.java)
        val extras = { extrasOrder() }
        assertTrue(await { extras().getJSONArray("order_items").length() == 1 })
        assertEquals("support", extras().getJSONArray("order_items").getJSONObject(0).getJSONObject("product").getString("group"))
        assertEquals(39900, extras().getInt("total_price"))
    }

    /** The priority support sheet's tariff rows show each tier's name as their title, the offered one's price beside it. */
    @Test
    fun step2PrioritySupportSheetsTariffRowsNameTheirTiers() {
        val activity = reserveSeats(openFlow(whitelist = "priority_support"))
        val row = { activity.findViewById<ru.zenvinex.core.android.views.AddonTextToggle>(AppRun.id("additional_services_text_toggle_4")) }
        assertTrue(await { row()?.isShown == true })
        row()!!.performClick()
        val sheet = { AppRun.shownFragments(activity).singleOrNull { it is app.guarantee.ZenreTroFragment }?.view }
        val rows = { sheet()?.let { AppRun.textViews(it) }.orEmpty().filter { it.isShown } }
        val texts = { id: String -> rows().filter { it.id == AppRun.id(id) }.map { it.text.toString() } }
        assertTrue("sheet: ${sheet()?.let { AppRun.texts(it) }}", await { texts("priority_support_tariff_title").size == 2 })
        assertEquals(setOf("Standard", "Minimum"), texts("priority_support_tariff_title").toSet())
        assertTrue("prices: ${texts("value_text")}", texts("value_text").any { "399" in it })
    }

    /**
     * Step 2's VIP card offers a guest the stand-in's VIP status at its price; its link opens its sheet
     * (AdditionalServiceVipFragment), whose button selects it: the card's toggle shows it chosen.
     */
    @Test
    fun step2VipCardOpensItsSheetWhoseButtonSelectsIt() {
        AppRun.featureOn("feature_vip_enabled"); AppRun.featureOn("android_product1439_is_visibility_bonuses_block_enabled")
        val activity = openFlow().also { AppRun.awaitFeature("feature_vip_enabled") }
        reserveSeats(activity)
        val card = { activity.findViewById<View>(AppRun.id("additionalVipService")) }
        assertTrue(await { card()?.isShown == true && AppRun.texts(card()!!).any { it.startsWith("A year of VIP for") && "990" in it } })
        card()!!.findViewById<View>(AppRun.id("vipBannerSubtitle"))!!.performClick()
        val sheet = { AppRun.shownFragments(activity).singleOrNull { it is app.guarantee.AdditionalServiceVipFragment }?.view }
        val button = { sheet()?.findViewById<View>(AppRun.id("toggleButton")) }
        assertTrue("shown: ${AppRun.shownFragments(activity)}", await { button()?.isShown == true })
        // The sheet's rules open in the in-app browser, under their title.
        AppRun.textViews(sheet()!!).first { it.text.toString() == "VIP rules" }.performClick()
        val browser = Robolectric.buildActivity(ru.zenvinex.tools.browser.BrowserActivity::class.java, org.robolectric.Shadows.shadowOf(activity).nextStartedActivity).setup().get()
        assertTrue(await { browser.supportActionBar?.title == "VIP rules" })
        assertEquals("https://vip.example/rules", org.robolectric.Shadows.shadowOf(browser.findViewById<android.webkit.WebView>(AppRun.id("WEB_VIEW"))).lastLoadedUrl)
        button()!!.performClick()
        assertTrue(await { sheet() == null && card()!!.findViewById<android.widget.ToggleButton>(AppRun.id("vipBannerToggle"))!!.isChecked })
    }

    /**
     * Step 2's VIP card toggled on: the total shown takes the VIP status's price; off again, it drops it; on once more, the
     * payment sends it chosen (vip_status accepted), which the stand-in's booking holds.
     */
    @Test
    fun step2VipChosenOnTheCardRaisesTheTotalAndGoesWithThePayment() {
        AppRun.featureOn("feature_vip_enabled"); AppRun.featureOn("android_product1439_is_visibility_bonuses_block_enabled")
        val activity = openFlow().also { AppRun.awaitFeature("feature_vip_enabled") }
        reserveSeats(activity)
        val token = backend.bookings()[0]
        val fare = fare(token)
        val toggle = { activity.findViewById<View>(AppRun.id("additionalVipService"))?.findViewById<android.widget.ToggleButton>(AppRun.id("vipBannerToggle")) }
        val total = { activity.findViewById<View>(AppRun.id("step2PaymentDetails"))!!.findViewById<android.widget.TextView>(AppRun.id("firstLabel"))!!.text.toString() }
        // Step 2's insurance row comes with its preferred insurance (390) chosen.
        assertTrue("total: ${total()}", await { toggle()?.isShown == true && total() == rub(fare + 39000) })
        toggle()!!.performClick()
        assertTrue("total: ${total()}", await { toggle()!!.isChecked && total() == rub(fare + 39000 + 99000) })
        toggle()!!.performClick()
        assertTrue("total: ${total()}", await { !toggle()!!.isChecked && total() == rub(fare + 39000) })
        toggle()!!.performClick()
        assertTrue("total: ${total()}", await { total() == rub(fare + 39000 + 99000) })
        pressPay(activity, app.payment3.SbpPaymentView::class.java)
        assertTrue(await { action(token) == "payment_accepting" })
        val booking = post("v4/booking/show.json", JSONObject().put("token", token))
        assertTrue(booking.getJSONObject("vip_status").getBoolean("accepted"))
        assertEquals(fare + 39000 + 99000, booking.getLong("amount"))
    }

    /**
     * Step 2's meal row shows the stand-in's meal offer from its price; tapped, it opens the meal screen (through step 2's router,
     * NAV_MEAL), which takes the row's view model from the step. A meal picked from the passenger's list and confirmed closes the
     * screen: the row shows it chosen at its price, the total takes it, and once paid the booking's extras order holds it.
     */
    @Test
    fun step2MealRowOpensTheMealScreen() {
        val activity = reserveSeats(openFlow(whitelist = "meal"))
        val row = { activity.findViewById<ru.zenvinex.core.android.views.AddonTextToggle>(AppRun.id("additional_services_text_toggle_2")) }
        val total = { activity.findViewById<View>(AppRun.id("step2PaymentDetails"))!!.findViewById<android.widget.TextView>(AppRun.id("firstLabel"))!!.text.toString() }
        // The total before the meal: the fare and the insurance step 2's insurance row chooses itself (its preferred one, 390), once loaded.
        val fare = fare(backend.bookings()[0]) + 39000
        assertTrue("total: ${total()}", await { row()?.isShown == true && "Price from ₽450.00" in AppRun.texts(row()!!) && total() == rub(fare) })
        row()!!.performClick()
        val screen = { AppRun.shownFragments(activity).singleOrNull { it is app.additions.meal.AdditionalServiceMealFragment }?.view }
        assertTrue("shown: ${AppRun.shownFragments(activity)}", await { screen() != null })
        // The meal list's sheet (material3 ModalBottomSheet) shows its drag handle's tooltip in a Compose Popup, which checks its place on
        // every frame, and Robolectric runs a frame as soon as one is asked for: idling the looper never ended. Frames paused, each wait lets
        // one frame's time pass. The sheet is a window of its own: the meal is tapped there.
        ShadowChoreographer.setPaused(true)
        fun frames(c: () -> Boolean) = (0 until 200).any { ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS); c() }
        fun compose(v: View?): ViewRootForTest? = v as? ViewRootForTest ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { compose(g.getChildAt(it)) } }
        fun nodes(v: View?) = compose(v)?.let { it.measureAndLayoutForTest(); AppRun.nodes(it.semanticsOwner.unmergedRootSemanticsNode) }.orEmpty()
        fun texts(n: SemanticsNode) = AppRun.nodes(n).mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }
        // Taps the first clickable node under V holding TEXT (null: the first holding none, the passenger's add button).
        fun tap(v: () -> View?, text: String?) = frames { nodes(v()).firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && texts(it).let { t -> if (text == null) t.isEmpty() else text in t } }
            ?.config?.get(SemanticsActions.OnClick)?.action?.invoke() == true }
        assertTrue(tap(screen, null))
        val windows = android.view.WindowManagerGlobal::class.java.getDeclaredField("mViews").apply { isAccessible = true }
        assertTrue(tap({ (windows.get(android.view.WindowManagerGlobal.getInstance()) as List<*>).filterIsInstance<View>().firstOrNull { w -> nodes(w).any { "A hot meal on board" in texts(it) } } }, "A hot meal on board"))
        assertTrue(frames { nodes(screen()).any { "Meal summary title: ₽450.00" in texts(it) } })
        assertTrue(tap(screen, "Meal confirm"))
        assertTrue(frames { screen() == null })
        ShadowChoreographer.setPaused(false)
        // A frame asked for on the last paused frame comes only once its time has passed (as in RefundOrderTest): until then its
        // traversal barrier holds back the main thread's messages, the step's new total (posted from the cart's thread) among them.
        ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS)

        assertTrue("row: ${AppRun.texts(row()!!)}, total: ${total()}", await { row()!!.toggle.isSelected && "₽450.00" in AppRun.texts(row()!!) && total() == rub(fare + 45000) })
        pressPay(activity, app.payment3.SbpPaymentView::class.java)
        assertTrue(await { extrasOrder().getJSONArray("order_items").length() == 1 })
        assertEquals("meal", extrasOrder().getJSONArray("order_items").getJSONObject(0).getJSONObject("product").getString("group"))
    }

    /**
     * Step 2's online check-in row shows while the stand-in offers online check-in; tapped, it opens its sheet (through step 2's
     * router, ONLINE_REG), whose add button puts the seat preference chosen there into the booking's cart: the row shows it
     * chosen, and once paid the booking's extras order holds it.
     */
    @Test
    fun step2OnlineCheckInRowOpensItsSheetWhoseButtonSelectsIt() {
        val activity = reserveSeats(openFlow(whitelist = "online_registration"))
        val row = { activity.findViewById<ru.zenvinex.core.android.views.AddonTextToggle>(AppRun.id("additional_services_text_toggle_3")) }
        assertTrue(await { row()?.isShown == true })
        row()!!.performClick()
        val sheet = { AppRun.shownFragments(activity).singleOrNull { it is additionalservice.onlinereg.AdditionalServiceOnlineRegFragment }?.view }
        val add = { sheet()?.findViewById<View>(AppRun.id("onlineRegThirdButton")) }
        assertTrue("shown: ${AppRun.shownFragments(activity)}", await { add()?.isShown == true })
        assertTrue(await { sheet()?.findViewById<View>(AppRun.id("webView"))?.isShown == true })
        add()!!.performClick()

        assertTrue(await { sheet() == null && row()!!.toggle.isSelected })
        pressPay(activity, app.payment3.SbpPaymentView::class.java)
        val extras = { extrasOrder() }
        assertTrue(await { extras().getJSONArray("order_items").length() == 1 })
        assertEquals("online_registration", extras().getJSONArray("order_items").getJSONObject(0).getJSONObject("product").getString("group"))
        assertEquals(29900, extras().getInt("total_price"))
    }

    /**
     * A flight the airline sells paid through its own reservation system (the stand-in's Skyline plates it): step 2 offers
     * that GDS payment named after the airline beside the acquirer's. Chosen, its pay button opens the card-entry screen, and
     * the card goes to the stand-in for the airline to charge (book_and_issue with payment type gds): the airline accepts it
     * with no bank page to open, and once it confirms the charge the booking is paid through it.
     */
    @Test
    fun step2PaysTheBookingThroughTheAirline() {
        val activity = reserveSeats(openFlow { Regex("^MOWLED\\d{8}SK\\d+~").containsMatchIn(it) })
        val token = backend.bookings()[0]
        pressPay(activity, app.payment3.GdsPaymentView::class.java)
        val chooser = activity.findViewById<android.view.ViewGroup>(AppRun.id("paymentTypeChooser"))!!
        assertEquals("Gds payment title Skyline", (0 until chooser.childCount).map { chooser.getChildAt(it) }.filterIsInstance<app.payment3.GdsPaymentView>().single().title)
        // The airline takes 16-digit cards only: a longer number keeps the pay button off.
        val entry = { AppRun.shownFragments(activity).singleOrNull { it is app.payment.card.PaymentCardFragment }?.view }
        assertTrue(await { entry() != null })
        entry()!!.findViewById<ru.zenvinex.credit_card.view.CreditCardView>(AppRun.id("credit_card_view"))!!
            .run { cardNumber = "41111111111111111"; expirationDate = "12/30"; holderName = "IVAN PETROV"; cvv = "123" }
        AppRun.idle()
        assertFalse(entry()!!.findViewById<View>(AppRun.id("pay_button"))!!.isEnabled)
        payOnTheCardScreen(activity)

        val payments = (activity as AppConfigurationImpl.Provider).step1Dependencies().paymentRepository()
        assertTrue(await { payments.getPayment()?.getPaymentStatus() == payment2.PaymentStatus.Processing(null) })
        assertEquals("gds_payment_accepted", action(token))
        assertPaidOnceConfirmed(token, "card")
        assertEquals("gds", post("v4/booking/show.json", JSONObject().put("token", token)).getJSONObject("payment").getString("payment_type"))
    }

    /**
     * A booking in euros: step 2 offers the card, Sofort and iDEAL (the stand-in's options for a booking outside roubles, iDEAL
     * with its banks) and no SBP. iDEAL chosen becomes the booking's payment method; step 2's pay request
     * takes a card or SBP only, so its pay button sends nothing and the booking stays reserved.
     */
    @Test
    fun aEuroBookingOffersSofortAndIdeal() {
        val flow = openFlow("EUR")
        // The app's own currency is the euro too: step 2 then offers no promo code (promo codes are for roubles only).
        (AppRun.fromComponent("app.localization2.LocalizationSettingsUpdater") as app.localization2.LocalizationSettingsUpdater)(
            LanguageCode("ru"), CountryCode.requireValid("RU"), CurrencyCode.requireValid("EUR"))
        val activity = reserveSeats(flow)
        assertFalse(activity.findViewById<View>(AppRun.id("promoCode"))!!.isShown)
        val token = backend.bookings()[0]
        pressPay(activity, app.payment3.IdealPaymentView::class.java)
        val chooser = activity.findViewById<android.view.ViewGroup>(AppRun.id("paymentTypeChooser"))!!
        val shown = (0 until chooser.childCount).map { chooser.getChildAt(it).javaClass.simpleName }
        assertEquals(listOf("IdealPaymentView", "SofortPaymentView", "AcquiringPaymentView"), shown)
        assertTrue(AppRun.texts(chooser).containsAll(listOf("iDEAL", "Sofort")))

        val payments = (activity as AppConfigurationImpl.Provider).step1Dependencies().paymentRepository()
        assertTrue(await { payments.getPayment()?.getSelectedPaymentMethod() is payment2.PaymentMethod.Ideal })
        repeat(20) { AppRun.idle(); Thread.sleep(50) }
        assertEquals("seats_reserved", action(token))
    }

    /**
     * A signed-in traveller pays from step 2 by a card the test acquirer declines (insufficient funds): after 3-D Secure
     * the acquirer refuses the charge and the booking stays unpaid. The order's screen (opened from the orders tab) shows
     * the payment error and offers its payment chooser to pay again.
     */
    @Test
    fun aCardTheBankDeclinesShowsAsAPaymentErrorOnTheOrder() {
        val activity = reserveSeats()
        val token = backend.bookings()[0]
        ru.zenvinex.flows.BackendOrders.signedIn(backend, "declined.card@example.com", "secret123")
        pressPay(activity, app.payment3.AcquiringPaymentView::class.java)
        payOnTheCardScreen(activity, "4000000000009995")
        assertTrue(await { action(token) == "payment_accepted" })

        assertFalse(backend.markPaid(token))
        val order = ru.zenvinex.flows.OrderScreenTest.openFromOrdersTab()
        val card = { order.findViewById<View>(AppRun.id("informationCardView")) }
        assertTrue("texts: ${AppRun.texts(order)}", await { card()?.isShown == true && "Payment error title" in AppRun.texts(card()!!) })
        assertTrue(AppRun.texts(card()!!).contains("Payment not authorized subtitle"))
        val chooser = order.findViewById<View>(AppRun.id("paymentTypeView"))!!
        assertTrue(chooser.isShown && chooser.isEnabled)
    }

    /**
     * Step 2's seat row offers the stand-in's plane seats; tapped, it opens the seat selection sheet, whose flight's select button
     * opens the flight's seat map, which draws the stand-in's aircraft for the traveller once its page has loaded. A seat picked
     * there and saved goes with the booking's payment: the stand-in's extras order holds it and the booking's amount includes its price.
     */
    @Test
    fun step2SeatRowOpensTheSeatMap() {
        val activity = reserveSeats(openFlow(whitelist = "seat"))
        val row = { activity.findViewById<View>(AppRun.id("additional_services_text_toggle_5")) }
        assertTrue(await { row()?.isShown == true })
        // Only the extras offered show (seats and the booking's coverage and insurances here): a row whose extra is not offered (meal, online check-in, VIP, ...) stays hidden.
        val rows = activity.findViewById<android.view.ViewGroup>(AppRun.id("additionalServices"))!!.getChildAt(0) as android.view.ViewGroup
        assertTrue(await { (0 until rows.childCount).map { rows.getChildAt(it) }.filter { it.isShown } == listOf("additional_services_switch_2", "additional_services_text_toggle_1").map { activity.findViewById<View>(AppRun.id(it)) } + row() })
        assertFalse(activity.findViewById<View>(AppRun.id("additionalVipService"))!!.isShown)
        row()!!.performClick()

        val details = { AppRun.shownFragments(activity).singleOrNull { it is seatselection.fragment.SeatSelectionFragment }?.view }
        val select = { details()?.findViewById<View>(AppRun.id("segment_select_button")) }
        assertTrue("shown: ${AppRun.shownFragments(activity)}", await { select()?.isShown == true })
        select()!!.performClick()

        val map = { AppRun.shownFragments(activity).singleOrNull { it is app.passenger3.CalreNiaFragment }?.view?.findViewById<View>(AppRun.id("calre_nia_web_view")) }
        assertTrue("shown: ${AppRun.shownFragments(activity)}", await { map() != null })
        // The host has no web engine: the page's load is reported as a WebView reports it.
        val web = map() as android.webkit.WebView
        val page = org.robolectric.Shadows.shadowOf(web)
        page.webViewClient.run { onPageStarted(web, page.lastLoadedUrl, null); onPageFinished(web, page.lastLoadedUrl) }
        assertTrue(await { page.lastEvaluatedJavascript?.startsWith("javascript:draw(") == true })

        // A free seat on offer for the traveller, tapped on the map as its page reports it: the seat goes into the booking's cart (CartStore).
        val sheet = AppRun.shownFragments(activity).single { it is app.passenger3.CalreNiaFragment }
        val seats = (sheet.javaClass.getDeclaredField("dependencies\$delegate").apply { isAccessible = true }.get(sheet) as Lazy<*>).value as search.feature.SearchDependencies
        val target = sheet.requireArguments().getSerializable("picking_target") as app.booking.seatmap.PickingTarget
        val offered = seats.seatProvider().listSeats(target).test()
        assertTrue(await { offered.valueCount() == 1 })
        val seat = offered.values()[0].first { it.available }
        val bridge = page.getJavascriptInterface("MapActionHandler")
        bridge.javaClass.getMethod("select", String::class.java).invoke(bridge, JSONObject().put("row", seat.pricing.row).put("position", seat.pricing.columnName).toString())
        assertTrue(await { seats.seatController().observeSeats().test().values().lastOrNull()?.get(target) == seat })

        // The sheet's save button (CartStore.persist): step 2's booking holds the seat, in its cart and as its seat row's choice.
        val save = { details()?.findViewById<View>(AppRun.id("step_two_first_button")) }
        assertTrue("shown: ${AppRun.shownFragments(activity)} save: ${save()?.isEnabled}", await { map() == null && save()?.isEnabled == true })
        // The booking's fare, read before the save publishes the cart to its extras order.
        val token = backend.bookings()[0]
        val fare = fare(token)
        save()!!.performClick()
        val cart = (activity as AppConfigurationImpl.Provider).step1Dependencies().cartRepository()
        assertTrue(await { cart.currentState().value?.effectiveItems?.contains(seat.product) == true })
        val toggle = { (row() as ru.zenvinex.core.android.views.AddonTextToggle).toggle }
        assertTrue("shown: ${AppRun.shownFragments(activity)} loading: ${details()?.findViewById<View>(AppRun.id("step_two_loader"))?.isShown} selected: ${toggle().isSelected}",
            await { details() == null && toggle().isSelected })

        // Paid: the seat is the booking's extras order on the stand-in, and the booking's amount is its fare, the seat's price and
        // the insurance step 2's insurance row chooses itself (its preferred one, 390).
        pressPay(activity, app.payment3.SbpPaymentView::class.java)
        val extras = { extrasOrder(token) }
        assertTrue(await { action(token) == "payment_accepting" && extras().getJSONArray("order_items").length() > 0 })
        assertEquals(listOf(seat.product.token.value), extras().getJSONArray("order_items").let { i -> (0 until i.length()).map { i.getJSONObject(it).getJSONObject("product").getString("token") } })
        assertEquals(seat.price.amount, extras().getLong("total_price"))
        assertEquals(fare + seat.price.amount + 39000, fare(token))
    }

    /** Step 2's seat row prices each seats summary as it comes: a seat just chosen gives its total, not the summary's before. */
    @Test
    fun step2SeatRowPricesTheSeatsJustChosen() {
        fun <T> none(type: Class<T>): T = type.cast(java.lang.reflect.Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, _, _ -> null })
        val summaries = io.reactivex.subjects.PublishSubject.create<optional.Optional<app.seating.SeatsSelectionItinerarySummary>>()
        val analytics = app.payment3.CrossSaleAnalytics(none(app.analytics8.AnalyticsService::class.java))
        val row = app.meal.SeatSelectionPresenter(object : app.seating.SeatSelectionSource { override val seats = summaries }, analytics,
            none(app.navigation3.AppRouter::class.java), none(app.navigation3.AppRouter::class.java), none(app.text2.StringTransformer::class.java),
            none(featureapi.FeatureApi::class.java), analytics, none(appinfo.AppInfo::class.java))
        // Observed, as step 2 observes the row's state.
        row.state.observeForever { }
        val seat = { count: Int, total: Long -> optional.Some(app.seating.SeatsSelectionItinerarySummary(ru.zenvinex.core.main.model.Price(50000, CurrencyCode.requireValid("RUB")),
            count, ru.zenvinex.core.main.model.Price(total, CurrencyCode.requireValid("RUB")), seatstatus.SeatsStatus.ALL_SEATS_SELECTED)) }
        summaries.onNext(seat(0, 0))
        summaries.onNext(seat(1, 50000))
        ShadowLooper.idleMainLooper()
        assertEquals(50000L, row.price.value?.amount)
    }

    /**
     * Step 1's mile card row opens the card editor (TelmeRoEditFragment) for the booking's airline (the one it offers the card
     * for, looked up in the app's airlines); a number entered and saved there closes it and becomes the traveller's mile
     * card, which the reservation carries to the stand-in.
     */
    @Test
    fun step1MileCardEnteredInItsEditorGoesWithThePassenger() {
        val activity = openFlow()
        val form = awaitForm(activity)
        form.findViewById<View>(AppRun.id("mile_card_selection"))!!.performClick()
        val editor = { AppRun.shownFragments(activity).singleOrNull { it is booking.telmero.TelmeRoEditFragment }?.view }
        assertTrue(await { editor() != null })
        editor()!!.findViewById<ru.zenvinex.core.android.views.TextInputView>(AppRun.id("numberInput"))!!.text = "1234567890"
        val add = editor()!!.findViewById<View>(AppRun.id("addButton"))!!
        assertTrue(await { add.isEnabled })
        add.performClick()

        val store = (activity as AppConfigurationImpl.Provider).step1Dependencies().passengersSessionComponent().inputStore
        assertTrue(await { editor() == null && store.group.getTraveller(0).mileageCard?.pan == "1234567890" })
        reserveSeats(activity)
        val passenger = post("v4/booking/show.json", JSONObject().put("token", backend.bookings()[0])).getJSONArray("passengers").getJSONObject(0)
        assertEquals(listOf("1234567890", "ZA"), passenger.getJSONObject("mileage_card").let { listOf(it.getString("pan"), it.getString("airline")) })
    }

    /**
     * Step 1's screens open in OrderActivity, the host the user reaches: the bag offer opens the baggage screen, whose bag chosen goes
     * into the cart; the citizenship field opens the countries, whose pick becomes the passenger's; the contacts' sign-in button opens
     * sign-in; the mile card row opens its editor.
     */
    @Test
    fun orderStep1OpensTheBaggageCitizenshipSignInAndMileCardScreens() {
        val activity = openOrder(whitelist = "additional_baggage")
        val shown = { type: String -> AppRun.shownFragments(activity).singleOrNull { it.javaClass.simpleName == type }?.view }
        val offer = { activity.findViewById<View>(AppRun.id("baggageInfoBlock")) }
        assertTrue(await { offer()?.isShown == true })
        offer()!!.performClick()
        val bag = { shown("BaggageSelectorFragment")?.findViewById<androidx.recyclerview.widget.RecyclerView>(AppRun.id("passenger_baggage_list"))
            ?.let { l -> (0 until l.childCount).map(l::getChildAt) }.orEmpty().firstOrNull { AppRun.texts(it).any { t -> "1,900" in t } } }
        assertTrue("shown: ${AppRun.shownFragments(activity)}", await { bag() != null })
        bag()!!.performClick()
        shown("BaggageSelectorFragment")!!.findViewById<View>(AppRun.id("button"))!!.performClick()
        val deps = (activity as AppConfigurationImpl.Provider).step1Dependencies()
        assertTrue(await { shown("BaggageSelectorFragment") == null && deps.cartRepository().currentState().value?.effectiveItems?.any { it is ancillary4.BaggageProduct } == true })

        awaitForm(activity).findViewById<View>(AppRun.id("country_selection"))!!.performClick()
        val countries = { shown("CitizenSearchFragment")?.findViewById<androidx.recyclerview.widget.RecyclerView>(AppRun.id("RESULTS_LIST")) }
        val georgia = { countries()?.let { l -> (0 until l.childCount).map(l::getChildAt) }.orEmpty().firstOrNull { AppRun.texts(it) == listOf("Georgia", "GE") } }
        assertTrue("shown: ${AppRun.shownFragments(activity)}", await { georgia() != null })
        georgia()!!.performClick()
        assertTrue(await { countries() == null && deps.passengersSessionComponent().inputStore.group.getTraveller(0).documentCountry.getCode() == "GE" })

        activity.findViewById<View>(AppRun.id("personalInfoButton"))!!.performClick()
        assertTrue("shown: ${AppRun.shownFragments(activity)}", await { shown("SignInFragment")?.findViewById<View>(AppRun.id("submit_button"))?.isShown == true })
        awaitForm(activity).findViewById<View>(AppRun.id("mile_card_selection"))!!.performClick()
        assertTrue("shown: ${AppRun.shownFragments(activity)}", await { shown("TelmeRoEditFragment")?.findViewById<View>(AppRun.id("addButton"))?.isShown == true })
    }

    /** Step 1 in OrderActivity: a domestic passport asks for the birth date under the document type, and a date picked on the form's sheet clears it. */
    @Test
    fun orderStep1BirthDatePickedClearsTheDocumentTypesBirthdayError() {
        val activity = openOrder()
        awaitForm(activity).findViewById<View>(AppRun.id("document_type_selection"))!!.performClick()
        val form = { activity.findViewById<androidx.recyclerview.widget.RecyclerView>(AppRun.id("recyclerView"))!!.getChildAt(0) }
        val domestic = { AppRun.textViews(activity.window.decorView).firstOrNull { it.text.toString() == "Document domestic res" } }
        assertTrue(await { domestic() != null })
        (domestic()!!.parent as View).performClick()
        assertTrue("form: ${AppRun.texts(form())}", await { "Birthday empty res" in AppRun.texts(form()) })
        form().findViewById<View>(AppRun.id("birth_date_input"))!!.performClick()
        val ok = { AppRun.textViews(activity.window.decorView).firstOrNull { it is android.widget.Button && it.isShown && it.text == "OK" } }
        assertTrue(await { ok() != null })
        ok()!!.performClick()
        val born = { (activity as AppConfigurationImpl.Provider).step1Dependencies().passengersSessionComponent().inputStore.group.getTraveller(0).birthdate }
        assertTrue("form: ${AppRun.texts(form())}", await { born() != null && "Birthday empty res" !in AppRun.texts(form()) })
    }

    /**
     * Step 2's extras open their screens in OrderActivity: seat selection (its flight's seat map), priority support (its learn-more
     * opens the in-app browser), online check-in (its cabin and seat lists: the position picked there goes with the payment), the VIP
     * sheet and the meal screen, each with the view model step 2's row is bound to.
     */
    @Test
    fun orderStep2OpensEachExtrasScreen() {
        AppRun.featureOn("feature_vip_enabled"); AppRun.featureOn("android_product1439_is_visibility_bonuses_block_enabled")
        val activity = reserveSeats(openOrder(whitelist = "seat,priority_support,online_registration,meal").also { AppRun.awaitFeature("feature_vip_enabled") })
        fun open(tap: String, screen: Class<*>, shows: String): View {
            val row = { activity.findViewById<View>(AppRun.id(tap)) }
            assertTrue("missing $tap", await { row()?.isShown == true })
            row()!!.performClick()
            val view = { AppRun.shownFragments(activity).singleOrNull { screen.isInstance(it) }?.view?.findViewById<View>(AppRun.id(shows)) }
            assertTrue("shown: ${AppRun.shownFragments(activity)}", await { view()?.isShown == true })
            return view()!!
        }
        fun close(screen: Class<*>) = (AppRun.shownFragments(activity).single { screen.isInstance(it) } as androidx.fragment.app.DialogFragment).dismiss()

        open("additional_services_text_toggle_5", seatselection.fragment.SeatSelectionFragment::class.java, "segment_select_button").performClick()
        assertTrue("shown: ${AppRun.shownFragments(activity)}", await { AppRun.shownFragments(activity).any { it is app.passenger3.CalreNiaFragment } })
        AppRun.shownFragments(activity).filterIsInstance<androidx.fragment.app.DialogFragment>().reversed().forEach { it.dismiss() }
        open("additional_services_text_toggle_4", app.guarantee.ZenreTroFragment::class.java, "priority_support_action_button").performClick()
        assertEquals(ru.zenvinex.tools.browser.BrowserActivity::class.java.name, org.robolectric.Shadows.shadowOf(activity).nextStartedActivity?.component?.className)
        close(app.guarantee.ZenreTroFragment::class.java)
        // Online check-in: the card's cabin and seat open their lists; the position picked there (back, by the aisle) is added.
        val add = open("additional_services_text_toggle_3", additionalservice.onlinereg.AdditionalServiceOnlineRegFragment::class.java, "onlineRegThirdButton")
        fun pick(shown: String, picked: String) {
            tapNode(add.rootView, shown)
            val item = { AppRun.textViews(add.rootView).firstOrNull { it.isShown && it.text.toString() == picked } }
            assertTrue(await { item() != null })
            generateSequence(item() as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        }
        pick("Cabin options 3", "Cabin options 4")
        pick("Seat options 2", "Seat options 4")
        add.performClick()
        assertTrue(await { AppRun.shownFragments(activity).none { it is additionalservice.onlinereg.AdditionalServiceOnlineRegFragment } })
        open("vipBannerSubtitle", app.guarantee.AdditionalServiceVipFragment::class.java, "toggleButton")
        close(app.guarantee.AdditionalServiceVipFragment::class.java)
        val row = { activity.findViewById<View>(AppRun.id("additional_services_text_toggle_2")) }
        assertTrue(await { row()?.isShown == true })
        row()!!.performClick()
        // The meal screen opens in step 2, and its confirm goes back there.
        val meal = { AppRun.shownFragments(activity).singleOrNull { it is app.additions.meal.AdditionalServiceMealFragment }?.view }
        assertTrue("shown: ${AppRun.shownFragments(activity)}", await { compose(meal()) != null })
        tapNode(meal()!!, "Meal confirm")
        assertTrue("shown: ${AppRun.shownFragments(activity)}", await { meal() == null && row()?.isShown == true })
        // The online check-in goes with the payment at the position picked, as the stand-in offers it.
        pressPay(activity, app.payment3.SbpPaymentView::class.java)
        val position = { extrasOrder().getJSONArray("order_items").let { a -> (0 until a.length()).map { a.getJSONObject(it).getJSONObject("product") } }
            .singleOrNull { it.getString("group") == "online_registration" }?.getJSONObject("description")?.getJSONObject("position")?.let { it.getString("along") + " " + it.getString("across") } }
        assertTrue("position: ${position()}", await { position() == "back aisle" })
    }

    private fun compose(v: View?): ViewRootForTest? = v as? ViewRootForTest ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { compose(g.getChildAt(it)) } }

    /** Taps the clickable Compose node (under the view) that shows the text. */
    private fun tapNode(v: View, text: String) = compose(v)!!.run { measureAndLayoutForTest(); AppRun.nodes(semanticsOwner.unmergedRootSemanticsNode) }
        .first { it.config.getOrNull(SemanticsActions.OnClick) != null && AppRun.nodes(it).any { n -> n.config.getOrNull(SemanticsProperties.Text)?.joinToString() == text } }
        .config[SemanticsActions.OnClick].action!!.invoke()

    /** Step 2's promo code box in OrderActivity: an unknown code is refused under the field, a known one is applied and the total takes its discount. */
    @Test
    fun orderStep2RefusesAnUnknownPromoCodeAndAppliesAKnownOne() {
        val activity = reserveSeats(openOrder())
        val fare = fare(backend.bookings()[0])
        val total = { activity.findViewById<View>(AppRun.id("step2PaymentDetails"))!!.findViewById<android.widget.TextView>(AppRun.id("firstLabel"))!!.text.toString() }
        assertTrue("total: ${total()}", await { total() == rub(fare + 39000) })
        val promo = activity.findViewById<View>(AppRun.id("promoCode"))!!
        fun apply(code: String) {
            promo.findViewById<ru.zenvinex.core.android.views.TextInputView>(AppRun.id("promocodeInput"))!!.text = code
            (promo.findViewById<View>(AppRun.id("applyButton")) as android.view.ViewGroup).getChildAt(0).performClick()
        }
        apply("NOPE123")
        val error = promo.findViewById<android.widget.TextView>(AppRun.id("errorText"))!!
        assertTrue("shown: ${error.text}", await { error.isShown && error.text.toString() == "Promo code invalid" })
        apply("WELCOME10")
        assertTrue("total: ${total()}", await { promo.findViewById<android.widget.TextView>(AppRun.id("titleText"))!!.text.toString() == "WELCOME10" && total() == rub(fare + 39000 - fare / 10) })
    }

    /**
     * Step 2's insurance sheet in OrderActivity: each insurance chosen or left there changes the total, and the payment sends the
     * ones left chosen, which the stand-in charges.
     */
    @Test
    fun orderStep2InsurancesChosenInTheSheetGoWithThePayment() {
        val activity = reserveSeats(openOrder())
        val token = backend.bookings()[0]
        val fare = fare(token)
        val total = { activity.findViewById<View>(AppRun.id("step2PaymentDetails"))!!.findViewById<android.widget.TextView>(AppRun.id("firstLabel"))!!.text.toString() }
        val insurance = { activity.findViewById<View>(AppRun.id("additional_services_text_toggle_1")) }
        assertTrue("total: ${total()}", await { insurance()?.isShown == true && total() == rub(fare + 39000) })
        insurance()!!.performClick()
        val sheet = { AppRun.shownFragments(activity).singleOrNull { it.javaClass.simpleName == "InsuranceFragment" }?.view }
        val row = { name: String -> sheet()?.findViewById<android.view.ViewGroup>(AppRun.id("FIRST_INSURANCE_LIST"))?.let { l -> (0 until l.childCount).map(l::getChildAt).firstOrNull { name in AppRun.texts(it) } } }
        val chosen = { name: String -> row(name)?.findViewById<android.widget.CompoundButton>(AppRun.id("insurance_product_toggle"))?.isChecked }
        assertTrue("shown: ${AppRun.shownFragments(activity)}", await { chosen("Trip cancellation") == true && chosen("Flight delay") == false })
        // A tap on an insurance's row (its name) chooses or leaves it, as its switch does.
        row("Flight delay")!!.performClick()
        assertTrue("total: ${total()}", await { chosen("Flight delay") == true && total() == rub(fare + 2 * 39000) })
        row("Trip cancellation")!!.performClick()
        assertTrue("total: ${total()}", await { chosen("Trip cancellation") == false && total() == rub(fare + 39000) })
        sheet()!!.findViewById<View>(AppRun.id("ACTION_BUTTON"))!!.performClick()
        assertTrue(await { sheet() == null })
        pressPay(activity, app.payment3.SbpPaymentView::class.java)
        assertTrue(await { action(token) == "payment_accepting" })
        val booking = post("v4/booking/show.json", JSONObject().put("token", token))
        val products = booking.getJSONObject("insurance").getJSONArray("products")
        assertEquals(listOf("insurance_delay"), (0 until products.length()).map { products.getJSONObject(it) }.filter { it.getBoolean("selected") }.map { it.getString("code") })
        assertEquals(fare + 39000, booking.getLong("amount"))
    }

    /** The card-entry screen step 2's pay button opened: a valid card (this number) entered as a traveller enters it and paid. */
    internal fun payOnTheCardScreen(activity: android.app.Activity, number: String = "4111111111111111") {
        val entry = { AppRun.shownFragments(activity).singleOrNull { it is app.payment.card.PaymentCardFragment }?.view }
        assertTrue(await { entry() != null })
        entry()!!.findViewById<ru.zenvinex.credit_card.view.CreditCardView>(AppRun.id("credit_card_view"))!!
            .run { cardNumber = number; expirationDate = "12/30"; holderName = "IVAN PETROV"; cvv = "123" }
        val pay = entry()!!.findViewById<View>(AppRun.id("pay_button"))!!
        assertTrue(await { pay.isEnabled })
        pay.performClick()
    }

    /** The bank confirms the booking's payment on the stand-in: the booking is then issued, paid by the given device. */
    private fun assertPaidOnceConfirmed(token: String, device: String) {
        assertTrue(backend.markPaid(token))
        val paid = post("v4/booking/show.json", JSONObject().put("token", token))
        assertEquals("ticket_issued", paid.getString("action"))
        assertEquals(device, paid.getJSONObject("payment").getString("pay_device"))
        assertEquals("success", paid.getJSONObject("payment").getString("status"))
    }

    /** Chooses the payment type shown as a view of the given class in step 2's chooser and presses the pay button. */
    /** The stand-in's extras order of a booking (the first one unless a token is given), as the booking shows its token. */
    private fun extrasOrder(token: String = backend.bookings()[0]) =
        post("cyrovia/order/get.json", JSONObject().put("order_token", post("v4/booking/show.json", JSONObject().put("token", token)).getString("anc_order_token")))

    internal fun pressPay(activity: android.app.Activity, type: Class<out View>) {
        val chooser = activity.findViewById<android.view.ViewGroup>(AppRun.id("paymentTypeChooser"))!!
        assertTrue(await { (0 until chooser.childCount).any { type.isInstance(chooser.getChildAt(it)) } })
        (0 until chooser.childCount).map { chooser.getChildAt(it) }.single { type.isInstance(it) }.performClick()
        (activity.findViewById<View>(AppRun.id("payButton")) as android.view.ViewGroup).getChildAt(0).performClick()
    }

    /** Step 1's contacts and its adult (the first, or the given traveller: a Russian international passport of this number, expiring on EXPIRES, born that day) filled as a traveller fills them. */
    internal fun fillPassenger(activity: android.app.Activity, number: String, born: LocalDate, traveller: Int = 0, expires: LocalDate = LocalDate.of(2031, 6, 30)) {
        val fragment = AppRun.shownFragments(activity).single { it.javaClass.simpleName == "Step1Fragment" }
        val contacts = fragment.javaClass.getDeclaredField("contactsPresenter\$delegate").apply { isAccessible = true }.get(fragment) as Lazy<*>
        (contacts.value as ContactDetailsViewModel).run { onEmailChanged("ivan.petrov@example.com"); onPhoneChanged("+79161234567") }
        (activity as AppConfigurationImpl.Provider).step1Dependencies().passengersSessionComponent().inputStore.updateTraveller(traveller) {
            firstName = "IVAN"; lastName = "PETROV"; hasMiddleName = false; gender = Gender.MALE
            birthdate = Birthdate(date(born.toString()))
            documentType = DocumentType.PASSPORT_RU_INTERNATIONAL; documentNumber = number
            expirationDate = ExpirationDate(date(expires.toString()))
        }
    }

    /** Waits until step 1's passengers form shows the stored traveller and has no list update pending: a fill then reaches the form as a notebook pick does. Returns the first passenger's form. */
    internal fun awaitForm(activity: android.app.Activity): View {
        val store = (activity as AppConfigurationImpl.Provider).step1Dependencies().passengersSessionComponent().inputStore
        val list = { activity.findViewById<androidx.recyclerview.widget.RecyclerView>(AppRun.id("recyclerView")) }
        assertTrue(await {
            list()?.getChildAt(0)?.isShown == true && !list()!!.hasPendingAdapterUpdates() &&
                ((list()!!.adapter as adapter.CompositeAdapter).items[0] as app.booking.passengers2.TravellerItem).traveller == store.group.getTraveller(0)
        })
        return list()!!.getChildAt(0)
    }

    private fun reserveSeats() = reserveSeats(openFlow())

    /** Step 1 filled and submitted: returns the flow (either host) once the stand-in has reserved the seats and step 2 shows. */
    internal fun <A : android.app.Activity> reserveSeats(activity: A): A {
        val submit = { activity.findViewById<View>(AppRun.id("submitButton")) }
        assertTrue(await { backend.bookings().isNotEmpty() && action(backend.bookings()[0]) == "fare_found" })
        val token = backend.bookings()[0]
        val shown = await { submit()?.isShown == true }
        assertTrue(shown)

        val deps = (activity as AppConfigurationImpl.Provider).step1Dependencies()
        awaitForm(activity)
        fillPassenger(activity, "751234567", LocalDate.parse("1990-04-12"))
        // The pay button publishes the extras cart first: a traveller pays once the extras are loaded.
        assertTrue(await { deps.cartRepository().currentState().value != null })
        // The loading button hands its click listener to the button inside it (its first child).
        (submit() as android.view.ViewGroup).getChildAt(0).performClick()

        val reserved = await { action(token) == "seats_reserved" }
        assertTrue(reserved)
        val passenger = post("v4/booking/show.json", JSONObject().put("token", token)).getJSONArray("passengers").getJSONObject(0)
        assertEquals("PETROV", passenger.getString("last_name"))
        assertEquals("1990-04-12", passenger.getString("birthday"))
        assertEquals("751234567", passenger.getString("passport_number"))
        val next = await { AppRun.shownFragments(activity).none { it.javaClass.simpleName == "Step1Fragment" } }
        // Seats reserved, the flow goes on to its second step (extras and payment).
        assertTrue(next)
        return activity
    }
}
