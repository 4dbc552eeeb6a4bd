/*
 * Declares the state and API inputs needed to build a booking component.
 */
package booking4

import booking.BookingApi
import booking.BookingState

interface BookingDependencies {
    val bookingRepo: BookingState
    val bookingDataSource: BookingApi
}
