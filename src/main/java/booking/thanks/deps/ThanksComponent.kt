/*
 * Interface exposing five dependencies typed from booking.management, obtained by calling the
 * companion create extension with a ThanksDeps.
 */
package booking.thanks.deps

import booking.management.BookingActions
import booking.management.BookingRefundRequest
import booking.management.CancelSeatsAvailability
import booking.management.RefundDetailsLoader
import booking.management.RefundStatusProvider

interface ThanksComponent {

    val router: BookingActions

    val analytics: CancelSeatsAvailability

    val stateHolder: RefundStatusProvider

    val paymentSource: RefundDetailsLoader

    val eventLogger: BookingRefundRequest

    /**
     * Empty companion exists so the create extension can be called on the type itself.
     */
    companion object
}
