/*
 * Tells payment errors apart from other booking errors, as two error kinds.
 */
package ancillary5

enum class BookingErrorType {
    PAYMENT_ERROR,

    BOOKING_ERROR
}
