package app.search6

import app.interval.DateInterval
import app.interval.DateRange
import app.interval.DaysCount
import app.interval.SearchQuery
import app.interval.SingleDate
import app.search.filters.DateMapper
import app.search.filters.FilterStateProvider
import datetime.JodaDates
import java.util.Date

class SearchDateShifter(private val configProvider: FilterStateProvider): DateMapper {
    // Keeps only the first trip, moved to the target date, when it starts before that date.
    private fun rollForwardFirstSegment(searchQuery: SearchQuery, targetDate: Date): SearchQuery {
        // first() throws on a query with no trips.
        val firstSegment = searchQuery.trips.first().date

        val now = JodaDates.fromDate(targetDate)
        // A start on or after the target date leaves the query unchanged.
        if (firstSegment.start >= now) return searchQuery

        // Only the first trip is kept, and any later trips are dropped.
        val updatedTrips = buildList {
            add(
                searchQuery.trips[0]
                    .copy(date = DateInterval.factory.ofDateRange(now))
            )
        }

        return searchQuery.copy(trips = updatedTrips)
    }

    // Moves both dates forward so the first trip starts in the year after the target date when it starts before it.
    private fun rollForwardAllSegments(searchQuery: SearchQuery, targetDate: Date): SearchQuery {
        val first = searchQuery.trips.first().date
        val second = searchQuery.trips.getOrNull(1)?.date

        val now = JodaDates.fromDate(targetDate)
        if (first.start >= now) return searchQuery

        // For example, a target date in year Y moves the first trip to year Y+1 with the same month
        // and day, and later dates keep their year offset from it.
        val nextYear = now.year + 1

        return searchQuery.withDates(
            departureDate = first.withYear(nextYear),
            returnDate = second?.withYear(nextYear + second.start.year - first.start.year),
        )
    }

    private fun DateInterval.withYear(year: Int): DateInterval = when (this) {
        is SingleDate -> SingleDate(start.withYear(year))
        is DateRange -> DateRange(start.withYear(year), end.withYear(year + end.year - start.year))
        is DaysCount -> DateInterval.factory.ofRange(start.withYear(year), range)
    }

    override fun invoke(searchQuery: SearchQuery, targetDate: Date): SearchQuery {
        // The config flag decides between keeping one shifted trip and moving every trip a year
        // on.
        return if (configProvider.state.isFirstSegmentOnly) {
            rollForwardFirstSegment(searchQuery, targetDate)
        } else {
            rollForwardAllSegments(searchQuery, targetDate)
        }
    }

}
