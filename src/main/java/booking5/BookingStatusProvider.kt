/*
 * Lets the singleton event objects in this package report a BookingStatus.
 */
package booking5

import booking5.Booking.BookingStatus

interface BookingStatusProvider {
    val status: BookingStatus
}
