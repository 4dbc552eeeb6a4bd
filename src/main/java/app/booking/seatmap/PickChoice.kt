/*
 * Closed set of seat pick outcomes: dismissed, cancelled, or picked with a SeatProduct.
 */
package app.booking.seatmap

sealed interface PickChoice {
    object Dismissed : PickChoice
    data class Picked(val product: SeatProduct) : PickChoice
    object Cancelled : PickChoice
}
