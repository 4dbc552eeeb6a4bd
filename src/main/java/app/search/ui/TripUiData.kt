/*
 * Preformatted display values for one trip direction: times, duration, cities, changes, and the
 * departure and arrival date strings.
 */
package app.search.ui

import app.core.text.Text

data class TripUiData(
    val departureArrivalTime: Text,
    val flightDuration: Text,
    val departureDateText: String,
    val arrivalDateText: String,
    val departureArrivalCity: Text,
    val changesText: Text
) {

    /**
     * Plain string equality, not date parsing, so differently formatted strings for one date count
     * as different days.
     */
    fun isSameDay(): Boolean {
        return departureDateText == arrivalDateText
    }

    override fun toString(): String {
        return "TripUiData(departureArrivalTime=$departureArrivalTime, flightDuration=$flightDuration, departureDateText=$departureDateText, arrivalDateText=$arrivalDateText, departureArrivalCity=$departureArrivalCity, changesText=$changesText)"
    }
}
