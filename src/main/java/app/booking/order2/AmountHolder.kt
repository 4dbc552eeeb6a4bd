/*
 * Contract for any type that exposes an optional amount as a Long.
 */
package app.booking.order2

interface AmountHolder {
    val amount: Long?
}
