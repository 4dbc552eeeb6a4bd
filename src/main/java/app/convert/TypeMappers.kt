package app.convert

import ancillary4.SeatSelectionProduct
import app.booking.seatmap.SeatProduct
import app.booking.seatmap.SeatType

/**
 * Every product gets hasMeal true and hasBaggage false, whatever the product holds.
 */
fun SeatSelectionProduct.toLocation(): SeatProduct {
    return SeatProduct(seat = this, hasMeal = true, hasBaggage = false)
}

fun String.toSeatType(): SeatType {
    return SeatType(seat = this)
}
