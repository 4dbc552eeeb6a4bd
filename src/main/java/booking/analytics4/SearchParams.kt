/*
 * Writes the search date window and trip-duration bounds. The start and end of each date interval
 * become the min and max dates, formatted with formatDate. A DaysCount return value yields
 * duration bounds in place of return dates.
 */
package booking.analytics4

import app.interval.DateInterval
import app.interval.DaysCount
import app.interval.SearchQuery
import java.util.Date
import params.BaseParams

fun BaseParams.addSearchParams(
    searchQuery: SearchQuery?,
    flexDatesCountDays: Int?,
    departureDate: DateInterval? = null,
    returnDate: DateInterval? = null
) = searchQuery?.apply {
    val departureDateField = departureDate ?: trips.firstOrNull()?.date
    // This uses the last trip, so with one trip the return fields repeat the departure dates.
    val returnDateFieldRaw = returnDate ?: trips.lastOrNull()?.date
    // A days-count return date carries a trip duration instead of concrete return dates
    val (returnDateField, tripDurationMin: Int?, tripDurationMax: Int?) = when (returnDateFieldRaw) {
        is DaysCount -> {
            // A range of 3 to 7 gives min 3 and max 7; a null range leaves both null.
            Triple(null, returnDateFieldRaw.range?.min(), returnDateFieldRaw.range?.max())
        }
        else -> {
            // Any other return value keeps its dates and leaves the durations null.
            Triple(returnDateFieldRaw, null, null)
        }
    }
    putSearchDates(
        departureDateMin = departureDateField?.start?.toDate(),
        departureDateMax = departureDateField?.end?.toDate(),
        returnDateMin = returnDateField?.start?.toDate(),
        returnDateMax = returnDateField?.end?.toDate(),
        tripDurationMin = tripDurationMin,
        tripDurationMax = tripDurationMax,
        tripDurationMaxAvailable = flexDatesCountDays
    )
}

/**
 * Null values are passed to put as null, without formatting.
 */
private fun BaseParams.putSearchDates(
    departureDateMin: Date?,
    departureDateMax: Date?,
    returnDateMin: Date?,
    returnDateMax: Date?,
    tripDurationMin: Int?,
    tripDurationMax: Int?,
    tripDurationMaxAvailable: Int?
) {
    put("departure_date_min", departureDateMin?.formatDate())
    put("departure_date_max", departureDateMax?.formatDate())
    put("return_date_min", returnDateMin?.formatDate())
    put("return_date_max", returnDateMax?.formatDate())
    put("trip_duration_min", tripDurationMin)
    put("trip_duration_max", tripDurationMax)
    put("trip_duration_max_available", tripDurationMaxAvailable)
}
