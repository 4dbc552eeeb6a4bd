package search.form

import app.core.DateUtils
import app.interval.DateInterval
import app.interval.SearchQuery
import app.interval.TripParams
import app.searchform.SearchFormState

/**
 * Builds one one-way trip dated DateUtils.startOfDay(now), the same date fillMissingDates checks
 * against.
 */
fun SearchFormState.createDefaultQuery(): SearchQuery {
    val trip = TripParams(
        departure,
        arrival,
        DateInterval.ofDates(DateUtils.startOfDay(DateUtils.now()))
    )
    return SearchQuery(passengers, cabinClass, listOf(trip))
}
