/*
 * Holds one trip row's nullable route ends and date, plus the text shown for each.
 */
package app.tripsearch

import app.core.text.Text
import app.interval.DateInterval
import app.route.model.RouteQuery

data class TripsUiState(
    val departure: RouteQuery?,
    val arrival: RouteQuery?,
    val date: DateInterval?,
    val departureText: Text,
    val arrivalText: Text,
    val dateText: Text
)
