/*
 * Carries the search bar's optional one-way endpoints, date text and passenger count.
 */
package app.search5

import app.core.text.Text

data class SearchBarData(
    val oneWayTripDeparture: String?,
    val oneWayTripArrival: String?,
    val tripDateText: Text,
    val totalPassengerCount: Int,
)
