package search

import app.interval.DateInterval
import app.interval.DateRange
import app.interval.SearchQuery
import app.interval.SingleDate
import app.interval.TripParams
import app.resources5.TimeFormatter
import app.resources5.TimeRounding
import app.transport.codes.LocationCode
import app.travel.core.CabinClass2
import app.travel.core.SearchCyleRix
import datetime.TimeOffset
import datetime.offsetFromMoscow
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Rules the search form, the filters and the results rows rest on: dates, trips that can be searched, time steps, local times. */
class SearchRulesTest {

    private val mow = LocationCode.parse("MOW")
    private val led = LocationCode.parse("LED")
    private val may10 = LocalDate(2027, 5, 10)

    @Test
    fun datesPickedInEitherOrderMakeOneRangeAndOneDateStaysSingle() {
        val range = DateInterval.ofDateRange(may10.plusDays(4), may10) as DateRange
        assertEquals(may10, range.start)
        assertEquals(may10.plusDays(4), range.end)
        assertTrue(DateInterval.ofDateRange(may10, may10) is SingleDate)
    }

    @Test
    fun aSearchNeedsDifferentEndpointsAndTripsInDateOrder() {
        val there = TripParams(mow, led, DateInterval.ofDateRange(may10))
        val back = TripParams(led, mow, DateInterval.ofDateRange(may10.plusDays(3)))
        val query = SearchQuery(SearchCyleRix.defaultGroup, CabinClass2.ECONOMY, listOf(there, back))
        assertTrue(query.hasAnyDistinctEndpoints)
        assertTrue(query.hasOverlappingTrips)

        val backwards = query.copy(trips = listOf(back, there))
        assertFalse(backwards.hasOverlappingTrips)
        val nowhere = query.copy(trips = listOf(TripParams(mow, mow, there.date)))
        assertFalse(nowhere.hasAnyDistinctEndpoints)
    }

    @Test
    fun timeFilterSlidersMoveInHalfHourSteps() {
        assertEquals(30f, TimeFormatter.roundToHalfHour(44f, TimeRounding.Nearest))
        assertEquals(60f, TimeFormatter.roundToHalfHour(44f, TimeRounding.Up))
        assertEquals(30f, TimeFormatter.roundToHalfHour(59f, TimeRounding.Down))
    }

    @Test
    fun aResultsRowsLocalTimeCountsWholeHoursFromMoscow() {
        fun offset(zone: String) = offsetFromMoscow(DateTime(2027, 7, 10, 12, 0, DateTimeZone.forID(zone)))
        assertEquals(2, (offset("Asia/Yekaterinburg") as TimeOffset.Ahead).offsetInHours)
        assertEquals(1, (offset("Europe/Kaliningrad") as TimeOffset.Behind).offsetInHours)
        assertEquals(2, (offset("Asia/Kolkata") as TimeOffset.Ahead).offsetInHours)
        assertEquals(TimeOffset.Same, offset("Europe/Minsk"))
    }
}
