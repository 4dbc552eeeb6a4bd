package ru.zenvinex.start

import android.view.View
import android.view.ViewGroup
import app.di.component.AppConfigurationImpl
import app.itinerary.validation.BirthdateValidationResult
import app.itinerary.validation.DocumentNumberError
import app.passenger.PassengerField
import booking.flow2.PassengersCount
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.zenvinex.mainflow.BookingFlowActivity
import java.time.LocalDate

/**
 * Step 1's passenger rules as its pay button applies them: a passenger whose document number does not
 * fit the document type, or whose date of birth does not fit the declared age (an adult), is refused:
 * no seats are reserved, step 1 stays and the form's validation holds the field's error. The valid
 * passenger going on is BookingFlowTest's. A contact e-mail or phone that is not one is shown as such and refused. A passport's
 * expiry and a child's age count on the flight's date; a party that breaks a rule of the group is refused in its dialog.
 */
class PassengerFormTest : AppTest() {
    private val flow by lazy { BookingFlowTest().apply { startBackend() } }

    /**
     * Step 1 opened and filled with one adult with a Russian international passport of this number and birth
     * date (HELD: as openFlow opens it; for the party, the passport expiring on EXPIRES); BEFOREPAY runs, then its pay button is pressed. The flow.
     */
    internal fun fill(number: String, born: LocalDate, held: Boolean = true, party: PassengersCount = PassengersCount(1, 0, 0, emptyList()),
                      expires: LocalDate = LocalDate.of(2031, 6, 30), beforePay: (BookingFlowActivity) -> Unit = {}): BookingFlowActivity {
        val activity = flow.openFlow(held = held, party = party)
        val submit = { activity.findViewById<View>(AppRun.id("submitButton")) }
        assertTrue(flow.await { backend.bookings().isNotEmpty() && flow.action(backend.bookings()[0]) == "fare_found" && submit()?.isShown == true })
        val deps = (activity as AppConfigurationImpl.Provider).step1Dependencies()
        flow.awaitForm(activity)
        flow.fillPassenger(activity, number, born, expires = expires)
        // The pay button reserves once the fares and the extras cart are loaded.
        assertTrue(flow.await { deps.aviaFaresRepository().getState() != null && deps.cartRepository().currentState().value != null })
        beforePay(activity)
        (submit() as ViewGroup).getChildAt(0).performClick()
        return activity
    }

    /** Step 1 filled as fill fills it (for the party, BEFOREPAY) and refused: the field errors of the passenger (the first unless given). */
    private fun refused(number: String, born: LocalDate, traveller: Int = 0, party: PassengersCount = PassengersCount(1, 0, 0, emptyList()),
                        expires: LocalDate = LocalDate.of(2031, 6, 30), beforePay: (BookingFlowActivity) -> Unit = {}): Map<PassengerField, Collection<app.itinerary.validation.FieldError>> {
        val activity = fill(number, born, party = party, expires = expires, beforePay = beforePay)
        val errors = { (activity as AppConfigurationImpl.Provider).step1Dependencies().passengersValidationStore().getErrorMaps()[traveller] }
        assertTrue(flow.await { errors().values.any { it.isNotEmpty() } })
        // Refused: nothing is reserved and step 1 stays.
        assertEquals("fare_found", flow.action(backend.bookings()[0]))
        assertEquals(listOf("Step1Fragment"), AppRun.shownFragments(activity).map { it.javaClass.simpleName })
        return errors()
    }

    /** The refused submit is logged as an invalid one. */
    @Test
    fun aDocumentNumberNotOfItsTypeIsRefused() {
        val events = mutableListOf<String>()
        val errors = refused("75-12345", LocalDate.of(1990, 4, 12)) {
            (it as AppConfigurationImpl.Provider).step1Dependencies().analyticsEventBroker().events.subscribe { e -> events += e.getEventName() }
        }
        assertEquals(listOf(DocumentNumberError.InvalidPassportRuInternationalFormat), errors[PassengerField.DOC_NUMBER]?.toList())
        assertTrue(errors.filterKeys { it != PassengerField.DOC_NUMBER }.values.all { it.isEmpty() })
        assertEquals(listOf("booking.step1.submit.invalid"), events.filter { it.startsWith("booking.step1.submit") })
    }

    @Test
    fun aChildsBirthDateForAnAdultIsRefused() {
        val errors = refused("751234567", LocalDate.now().minusYears(5))
        assertTrue("errors: $errors", errors[PassengerField.BIRTHDATE]!!.single() is BirthdateValidationResult.InvalidAgeTypeAdult)
        assertTrue(errors[PassengerField.DOC_NUMBER].isNullOrEmpty())
    }

    /** A passport that runs out before the flight (ten days away) is refused under its expiry date. */
    @Test
    fun aPassportExpiringBeforeTheFlightIsRefused() {
        val errors = refused("751234567", LocalDate.of(1990, 4, 12), expires = LocalDate.now().plusDays(5))
        assertEquals(listOf(app.itinerary.validation.DocumentExpiryRule.PassportRuInternationalExpired), errors[PassengerField.DOC_EXPIRE_DATE]?.toList())
    }

    /** A child eleven today but twelve on the flight's date is refused as a child: the age counts on the flight's date. */
    @Test
    fun aChildTwelveByTheFlightIsRefused() {
        val errors = refused("751234567", LocalDate.of(1990, 4, 12), 1, PassengersCount(1, 1, 0, listOf(11))) {
            flow.fillPassenger(it, "751234568", LocalDate.now().plusDays(5).minusYears(12), 1)
        }
        assertTrue("errors: $errors", errors[PassengerField.BIRTHDATE]!!.single() is BirthdateValidationResult.InvalidAgeTypeChild)
    }

    /** An adult under 18 with a child (each valid alone) breaks a rule of the party: its dialog is shown and nothing is reserved. */
    @Test
    fun anAdultUnder18WithAChildIsRefusedInTheRulesDialog() {
        fill("751234567", LocalDate.now().minusYears(15), party = PassengersCount(1, 1, 0, listOf(7))) { flow.fillPassenger(it, "751234568", LocalDate.now().minusYears(7), 1) }
        val message = AppRun.app.getString(app.resources.StringResourceIds.no18AgedAdultWithChildrenError)
        assertTrue(flow.await { org.robolectric.shadows.ShadowDialog.getShownDialogs().any { it.isShowing && message in AppRun.texts(it.window!!.decorView) } })
        assertEquals("fare_found", flow.action(backend.bookings()[0]))
    }

    /**
     * Step 1's contacts card as a traveller types in it: an e-mail address without its domain shows the app's error under
     * the field once it is left, and the pay button reserves nothing; with the address put right, a phone number too short
     * to dial is shown and refused the same way.
     */
    @Test
    fun anInvalidContactEmailOrPhoneIsShownAndRefused() {
        fun typed(activity: BookingFlowActivity, field: String, text: String): View {
            val input = activity.findViewById<View>(AppRun.id("personContacts"))!!.findViewById<ru.zenvinex.core.android.views.TextInputView>(AppRun.id(field))!!
            input.editText.setText(text)
            input.editText.onFocusChangeListener.onFocusChange(input.editText, false)
            return input
        }
        lateinit var email: View
        val activity = fill("751234567", LocalDate.of(1990, 4, 12), held = true) { email = typed(it, "personalInfoFirstInput", "ivan.petrov@") }
        assertTrue("shown: ${AppRun.texts(email)}", flow.await { "Insurance invalid email error" in AppRun.texts(email) })
        repeat(20) { AppRun.idle(); Thread.sleep(50) }
        assertEquals("fare_found", flow.action(backend.bookings()[0]))

        typed(activity, "personalInfoFirstInput", "ivan.petrov@example.com")
        val phone = typed(activity, "personalInfoSecondInput", "+7916")
        (activity.findViewById<View>(AppRun.id("submitButton")) as ViewGroup).getChildAt(0).performClick()
        assertTrue("shown: ${AppRun.texts(phone)}", flow.await { "Phone number error" in AppRun.texts(phone) && "Insurance invalid email error" !in AppRun.texts(email) })
        repeat(20) { AppRun.idle(); Thread.sleep(50) }
        assertEquals("fare_found", flow.action(backend.bookings()[0]))
        assertEquals(listOf("Step1Fragment"), AppRun.shownFragments(activity).map { it.javaClass.simpleName })
    }

    /**
     * The passenger's birth date field opens the date sheet (its picker in the sheet's content); a date set on the
     * picker and confirmed with the sheet's OK is the traveller's birth date.
     */
    @Test
    fun aBirthDatePickedInTheDateSheetIsTheTravellers() {
        val activity = flow.openFlow()
        flow.awaitForm(activity).findViewById<View>(AppRun.id("birth_date_input"))!!.performClick()
        fun <T : View> shown(type: Class<T>, view: View = activity.window.decorView): T? = if (type.isInstance(view) && view.isShown) type.cast(view)
            else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { shown(type, g.getChildAt(it)) } }
        assertTrue(flow.await { shown(android.widget.DatePicker::class.java) != null })
        shown(android.widget.DatePicker::class.java)!!.updateDate(1985, 6, 20)
        AppRun.textViews(activity.window.decorView).single { it is android.widget.Button && it.isShown && it.text == "OK" }.performClick()
        val born = { (activity as AppConfigurationImpl.Provider).step1Dependencies().passengersSessionComponent().inputStore.group.getTraveller(0).birthdate }
        assertTrue(flow.await { born()?.let { java.text.SimpleDateFormat("yyyy-MM-dd").format(it.date) } == "1985-07-20" })
    }

    /** The mile card handler of the passengers graph's provider (app.booking.passengers.ServiceProvider) opens the card's editor through the router given to it. */
    @Test
    fun theMileCardProvidersHandlerOpensTheEditorThroughItsRouter() {
        val opened = mutableListOf<String>()
        val router = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(app.navigation3.AppRouter::class.java)) { _, method, args ->
            opened += "${method.name} ${args?.first()}"
            io.reactivex.Maybe.empty<Any>()
        } as app.navigation3.AppRouter
        app.booking.passengers.ServiceProvider { router }.get().editTelmeRo(null) {}
        assertEquals(listOf("navigateToAsync MILE_CARD_EDIT"), opened)
    }
}
