/*
 * Holds a ticket's route, passenger counts, cabin class and dates, and formats those dates as ISO
 * text when the object is built.
 */
package analytics4

import app.core.DateUtils
import java.io.Serializable
import java.util.Date

data class TicketIxreNo(
    val cityFrom: String? = "",
    val cityTo: String? = "",
    val passengersTotalCount: Int = 0,
    val passengersAdultsCount: Int = 0,
    val passengersChildrenCount: Int = 0,
    val passengersInfantsCount: Int = 0,
    val cabClass: String? = "",
    val departureDate: Date? = null,
    val returnDate: Date? = null,
    val xRequestId: String? = null
) : Serializable {
    /**
     * A missing departure date yields the fixed error text instead of null, so this value is never
     * null.
     */
    val departureDateText: String = departureDate?.let(DateUtils::formatIsoDate) ?: PARTS_ERROR_MESSAGE
    /**
     * Stays null when there is no return date.
     */
    val returnDateText: String? = returnDate?.let(DateUtils::formatIsoDate)

    companion object {
        private const val PARTS_ERROR_MESSAGE = "ERROR: maybe because of incorrect application restoring"
    }
}
