/*
 * Carries the inputs for one Booking.com search link; only aid and label are required, and the
 * builder substitutes defaults or omits parameters for null fields.
 */
package app.hotel.link

import app.hotel.navigation.NavigationStep
import app.transport.codes.LocationCode
import java.util.Date

data class BookingComLinkArgs(
    val aid: String,
    val label: NavigationStep,
    val orderToken: String?,
    val ufi: String?,
    val cityCode: LocationCode?,
    val arrivalTo: Date?,
    val departureBack: Date?,
    val adultsCount: Int?,
    val childrenCount: Int?,
    val roomsCount: Int?,
)
