/*
 * Checks rules of the search code with plain values and no Android runtime. It covers how
 * DateInterval orders picked dates, when a SearchQuery counts its endpoints as distinct and its
 * trips as ordered, half-hour rounding and duration text from TimeFormatter, and whole-hour
 * offsets from Moscow. It also covers the airline sort built by SearchResultsComparatorFactory,
 * fed with variants from the variant helper that carry only what that sort reads.
 */
package search

import app.core.text.FormattedText
import app.core.text.NumberContent
import app.core.text.ResourceText
import app.filter.SearchResultsComparatorFactory
import app.interval.DateInterval
import app.interval.DateRange
import app.interval.SearchQuery
import app.interval.SingleDate
import app.interval.TripParams
import app.model.CarrierImpl
import app.model.FlightSegmentImpl
import app.model.TripImpl
import app.quantity.Capacity
import app.resources5.TimeFormatter
import app.resources5.TimeRounding
import app.search.filter.Sorting
import app.transport.codes.CarrierCode
import app.transport.codes.FlightNumber
import app.transport.codes.LocationCode
import app.travel.core.CabinClass2
import app.travel.core.SearchCyleRix
import booking.search.CarrierInfo
import booking.search.SearchVariant
import booking.search.SegmentUid
import datetime.TimeOffset
import datetime.offsetFromMoscow
import isocodes.CurrencyCode
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.zenvinex.core.main.model.Price
import text.DialogStrings

/** Rules the search form, the filters and the results rows rest on: dates, trips that can be searched, time steps, local times, durations, the sort by airline. */
class SearchRulesTest {

    private val mow = LocationCode.parse("MOW")
    private val led = LocationCode.parse("LED")
    private val may10 = LocalDate(2027, 5, 10)

    @Test
    fun datesPickedInEitherOrderMakeOneRangeAndOneDateStaysSingle() {
        // The later date is given first, yet the result is still a DateRange from May 10 to May
        // 14, so the order of taps does not matter.
        val range = DateInterval.ofDateRange(may10.plusDays(4), may10) as DateRange
        assertEquals(may10, range.start)
        assertEquals(may10.plusDays(4), range.end)
        // Equal ends collapse into a SingleDate rather than a one-day DateRange.
        assertTrue(DateInterval.ofDateRange(may10, may10) is SingleDate)
    }

    @Test
    fun aSearchNeedsDifferentEndpointsAndTripsInDateOrder() {
        val there = TripParams(mow, led, DateInterval.ofDateRange(may10))
        val back = TripParams(led, mow, DateInterval.ofDateRange(may10.plusDays(3)))
        val query = SearchQuery(SearchCyleRix.defaultGroup, CabinClass2.ECONOMY, listOf(there, back))
        assertTrue(query.hasAnyDistinctEndpoints)
        // As these assertions use it, hasOverlappingTrips is true for trips in date order (there
        // May 10, back May 13) and false for the same trips swapped.
        assertTrue(query.hasOverlappingTrips)

        val backwards = query.copy(trips = listOf(back, there))
        assertFalse(backwards.hasOverlappingTrips)
        // A single trip from MOW to MOW has no distinct endpoints.
        val nowhere = query.copy(trips = listOf(TripParams(mow, mow, there.date)))
        assertFalse(nowhere.hasAnyDistinctEndpoints)
    }

    @Test
    fun timeFilterSlidersMoveInHalfHourSteps() {
        // 44 rounds to 30 as nearest and to 60 as up, and 59 rounds down to 30, so each mode snaps
        // to a multiple of 30.
        assertEquals(30f, TimeFormatter.roundToHalfHour(44f, TimeRounding.Nearest))
        assertEquals(60f, TimeFormatter.roundToHalfHour(44f, TimeRounding.Up))
        assertEquals(30f, TimeFormatter.roundToHalfHour(59f, TimeRounding.Down))
    }

    @Test
    fun aResultsRowsLocalTimeCountsWholeHoursFromMoscow() {
        // offset() measures a fixed local noon in the named zone against Moscow time.
        fun offset(zone: String) = offsetFromMoscow(DateTime(2027, 7, 10, 12, 0, DateTimeZone.forID(zone)))
        assertEquals(2, (offset("Asia/Yekaterinburg") as TimeOffset.Ahead).offsetInHours)
        // Kaliningrad is one hour behind Moscow, so it gives Behind with 1.
        assertEquals(1, (offset("Europe/Kaliningrad") as TimeOffset.Behind).offsetInHours)
        // Kolkata is two and a half hours ahead of Moscow, yet the result is 2, so the half hour
        // is dropped, not rounded up.
        assertEquals(2, (offset("Asia/Kolkata") as TimeOffset.Ahead).offsetInHours)
        // Minsk keeps Moscow's offset, so it gives the object Same rather than an offset of zero.
        assertEquals(TimeOffset.Same, offset("Europe/Minsk"))
    }

    @Test
    fun durationsLeaveOutTheirZeroParts() {
        // parts() unpacks the ResourceText from formatDuration into its string resource and the
        // numeric values of its arguments.
        fun parts(minutes: Int) = (TimeFormatter.formatDuration(minutes) as ResourceText).let { it.resId to it.args.map { arg -> (arg as NumberContent).value } }
        // 1530 = 1440 + 60 + 30, so 1 day 1 hour 30 minutes, and all three parts appear.
        assertEquals(DialogStrings.durationDaysHoursMinutes to listOf(1, 1, 30), parts(1530))
        // 3060 = 2 × 1440 + 180, so 2 days and 3 hours, and the zero minutes are left out.
        assertEquals(DialogStrings.durationDaysHours to listOf(2, 3), parts(3060))
        // 1445 = 1440 + 5, so the zero hours are dropped and the days-and-minutes resource is
        // chosen.
        assertEquals(DialogStrings.durationDaysMinutes to listOf(1, 5), parts(1445))
        assertEquals(DialogStrings.durationDays to listOf(1), parts(1440))
        assertEquals(DialogStrings.durationHoursMinutes to listOf(2, 5), parts(125))
        assertEquals(DialogStrings.durationHours to listOf(3), parts(180))
        assertEquals(DialogStrings.durationMinutes to listOf(45), parts(45))
        // Zero minutes gives a FormattedText rather than a ResourceText.
        assertEquals("", (TimeFormatter.formatDuration(0) as FormattedText).text)
    }

    /** A one-trip variant of flights each sold by its first airline and flown by its second. */
    private fun variant(id: String, vararg legs: Pair<String, String>) = SearchVariant(id, Price(100, CurrencyCode("RUB")), null, Capacity.Unspecified,
        listOf(TripImpl(legs.mapIndexed { i, (sold, flown) ->
            val departure = DateTime(2027, 5, 10, 6 + 3 * i, 0)
            // Leg i departs at 6 + 3i o'clock and lands 90 minutes later, so the legs never
            // overlap. Segment id and flight number text are built from the variant id and the
            // index.
            FlightSegmentImpl(SegmentUid("$id$i"), CarrierImpl(operating = CarrierCode(flown), marketing = CarrierCode(sold), equipment = null),
                FlightNumber("10$i"), "10$i", mow, departure, led, departure.plusMinutes(90), 90, false, 0, false, false, emptyList())
        })), emptyList())

    @Test
    fun theSortByAirlineGoesByTheAirlinesThatFlyTheFlights() {
        // Names come only from this map, so the airline XX used below has no entry.
        val carriers = mapOf("NB" to "Northbird", "SK" to "Skyline", "ZC" to "Zenair Connect")
            .map { (code, name) -> CarrierCode(code) to CarrierInfo(CarrierCode(code), name, false) }.toMap()
        val codeshare = variant("codeshare", "NB" to "ZC")
        val connection = variant("connection", "SK" to "SK", "NB" to "NB")
        val unknown = variant("unknown", "XX" to "XX")
        val byAirline = SearchResultsComparatorFactory(carriers)
        val found = listOf(connection, codeshare, unknown)
        // Ascending, the unknown XX comes first. Connection, flown by Skyline and Northbird,
        // precedes codeshare, flown by Zenair Connect. Codeshare is sold by Northbird, which would
        // otherwise have put it first, so the flying airline decides.
        assertEquals(listOf("unknown", "connection", "codeshare"), found.sortedWith(byAirline(Sorting(Sorting.SortVariant.CARRIER_NAME))).map { it.id })
        // Descending reverses the whole order, so the unknown variant moves to the end.
        assertEquals(listOf("codeshare", "connection", "unknown"), found.sortedWith(byAirline(Sorting(Sorting.SortVariant.CARRIER_NAME, descending = true))).map { it.id })
    }
}
