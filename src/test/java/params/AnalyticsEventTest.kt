/*
 * Checks what the analytics trackers hand to the event logger: each test records sendEvent calls
 * in a fake logger and compares names and parameter maps. It covers alert, settings, ticket-select
 * and support-request events, how AnalyticsEvent resolves its name, and helpers that turn a fare's
 * refund and exchange options and a booking's route parts into logged values. Robolectric runs the
 * tests under a plain Application.
 */
package params

import alerts.SystemAlertClickEvent
import analytics.BaseAnalyticsTracker
import analytics.LocaleThemeAnalytics
import app.analytics8.AnalyticsEventLogger
import app.analytics8.AttributionData
import app.avia.model.AviaFareId
import app.format2.getChangesKey
import app.format2.getReturnableKey
import app.interval.SearchQuery
import app.model.CarrierImpl
import app.model.FlightSegmentImpl
import app.model.TripImpl
import app.quantity.Capacity
import app.search.filter.Sorting
import app.search.state.Fare
import app.search.state.FareAvailability
import app.search.state.FareAvailabilityOption
import app.search.state.FareOption
import app.search.state.SearchState
import app.transport.codes.CarrierCode
import app.transport.codes.FlightNumber
import app.transport.codes.LocationCode
import app.travel.core.CabinClass2
import app.travel.core.SearchCyleRix
import booking.search.SearchVariant
import booking.search.SegmentUid
import isocodes.CurrencyCode
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.zenvinex.analytics.common.MainFlowAnalyticProperties.Companion.toSegments
import ru.zenvinex.api.booking.model.Part
import ru.zenvinex.core.main.model.Price
import serp.TicketSelectEvent

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // ZenvinexRuApp is still left out
class AnalyticsEventTest {

    /**
     * Keeps only sendEvent calls, as name and parameter pairs in order; every other method does
     * nothing or returns null, so events sent another way are not seen.
     */
    private class RecordingLogger : AnalyticsEventLogger {
        val sent = mutableListOf<Pair<String, Map<String, Any?>?>>()
        override fun getSessionId(): String? = null
        override fun setSessionId(sessionId: String?) = Unit
        override fun withTrackerListener(block: (AttributionData) -> Unit) = Unit
        override fun sendPaymentEvent(fromWherePaymentIs: String, paymentMethod: String, paymentAmount: Int?) = Unit
        override fun sendEvent(event: String, params: Map<String, Any?>?) {
            sent += event to params
        }
        override fun trackScreen(screenName: String?) = Unit
        override fun sendEventWithParams(event: String, data: Map<String, Any?>) = Unit
        override fun getPaymentMethod(): String? = null
        override fun sendInternalEvent(event: String, params: Map<String, Any?>?) = Unit
    }

    /**
     * Exposes BaseAnalyticsTracker's logTimedEvent for a single alert click event.
     */
    private class AlertTracker(logger: AnalyticsEventLogger) : BaseAnalyticsTracker(logger) {
        fun onAlertClicked() = logTimedEvent(SystemAlertClickEvent("promo", "shown", "Sale", "RUB"))
    }

    @Test
    fun aClickedAlertIsLoggedUnderItsNameWithItsParameters() {
        val logger = RecordingLogger()

        AlertTracker(logger).onAlertClicked()

        // The four constructor arguments come back as the type, state, title and currency
        // parameters under the event's name.
        assertEquals(
            listOf("system_alert.click" to mapOf("type" to "promo", "state" to "shown", "title" to "Sale", "currency" to "RUB")),
            logger.sent,
        )
    }

    @Test
    fun anEventNamedByAnyOfItsFormsGivesThatName() {
        // An event may name itself by overriding getName or eventName; the eventName property
        // gives either one.
        val byName = object : AnalyticsEvent() {
            override fun getName() = "account.register.click"
        }
        val byFunction = object : AnalyticsEvent() {
            override fun eventName() = "survey.show"
        }

        assertEquals("account.register.click", byName.eventName)
        assertEquals("survey.show", byFunction.eventName)
    }

    /** The settings screen's currency and country changes are each logged under their own name. */
    @Test
    fun aSettingsChangeIsLoggedUnderTheNameOfWhatChanged() {
        val logger = RecordingLogger()

        val settings = LocaleThemeAnalytics(logger)

        // The currency event is expected at index 1 and the country event at index 3, so the
        // assertions count on the other events these calls record around them.
        settings.sendCurrencyChangedEvent(null, null, "ru", "ru", "RUB", "EUR")
        settings.sendCountryChangedEvent(null, null, "ru", "RUB", "ru", "de")

        assertEquals("settings.currency_select" to mapOf("currency_before" to "RUB", "currency_after" to "EUR"), logger.sent[1])
        assertEquals("settings.country_select", logger.sent[3].first)
    }

    /**
     * An event overriding neither naming method throws IllegalStateException when its name is
     * read.
     */
    @Test(expected = IllegalStateException::class)
    fun anEventWithNoNameCannotBeSent() {
        object : AnalyticsEvent() {}.eventName
    }

    /**
     * Uses one fixed price for all three fare prices and keeps the given options in order; the
     * tests put the refund state first and the exchange option second.
     */
    private fun fare(vararg options: FareOption) = Price(100, CurrencyCode("RUB")).let { rub ->
        Fare(AviaFareId("flex"), "Flex", Fare.FarePrices(rub, rub, rub), null, null, options.toList(), null)
    }

    @Test
    fun aFaresRefundRuleIsLoggedUnderItsAvailability() {
        // A free refund is logged as available, an unavailable one as not_available.
        assertEquals("available", fare(SearchState.SingleState(FareAvailability.FREE)).getReturnableKey())
        assertEquals("not_available", fare(SearchState.SingleState(FareAvailability.UNAVAILABLE)).getReturnableKey())
    }

    @Test
    fun aFaresChangeRuleIsLoggedFromItsExchangeOption() {
        // The exchange option is paid, so the change rule is logged as additional_cost.
        val fare = fare(SearchState.SingleState(FareAvailability.UNAVAILABLE), FareAvailabilityOption.SingleStateOption(FareAvailability.PAID))
        assertEquals("additional_cost", fare.getChangesKey())
    }

    @Test
    fun aBookingsRoutePartsBecomeSegmentsFromDepartureToArrival() {
        // Each part's departure and arrival codes are joined with nothing between them.
        assertEquals(listOf("MOWLED"), listOf(Part("MOW", "LED", "2025-06-01")).toSegments())
    }

    /** A ticket picked from the search results (the itinerary's buy button) is logged with each flight's number, as the results give it. */
    @Test
    fun aSelectedTicketIsLoggedWithItsFlightsNumber() {
        val logger = RecordingLogger()
        val departure = DateTime(2027, 5, 10, 6, 0)
        // A 90-minute flight whose marketing number is the carrier code followed by 101; that
        // number is what the event should log for the segment.
        val flight = FlightSegmentImpl(SegmentUid("s0"), CarrierImpl(CarrierCode("ZN"), CarrierCode("ZN"), null), FlightNumber("101"), "ZN101",
            LocationCode.parse("SVO"), departure, LocationCode.parse("LED"), departure.plusMinutes(90), 90, false, 0, false, false, emptyList())
        val ticket = SearchVariant("v1", Price(500000, CurrencyCode("RUB")), null, Capacity.Unspecified, listOf(TripImpl(listOf(flight))), emptyList())
        val query = SearchQuery(SearchCyleRix.defaultGroup, CabinClass2.ECONOMY, emptyList())

        // An empty anonymous subclass is enough to reach logTimedEvent.
        object : BaseAnalyticsTracker(logger) {}.logTimedEvent(TicketSelectEvent(query, ticket, Sorting(Sorting.SortVariant.PRICE), 0, emptyList()))

        val (name, params) = logger.sent.single()
        assertEquals("serp.ticket.select", name)
        assertEquals(listOf("ZN101"), (params!!["segments"] as List<*>).map { (it as Map<*, *>)["marketing_flight_number"] })
    }

    /** A support request's submit and its success are each logged under their own name. */
    @Test
    fun aSupportRequestsSubmitAndSuccessAreLoggedUnderTheirNames() {
        val logger = RecordingLogger()
        // Proxies the given interface so every call returns null; submit and success are expected
        // to log without anything from these states.
        fun <T> none(type: Class<T>) = type.cast(java.lang.reflect.Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, _, _ -> null })
        val analytics = booking.analytics3.PaymentStatusAnalytics(none(booking.BookingState::class.java), none(booking.AdditionalServicesState::class.java), logger)
        analytics.onSubmit(support2.SupportRequest("1", "anna@example.com"))
        analytics.onSuccess(support2.SupportRequest("1", "anna@example.com"))
        assertEquals(listOf("order_other_actions.submit", "order_other_actions.success"), logger.sent.map { it.first })
    }
}
