package app.convert

import ancillary4.SeatSelectionProduct
import app.booking.seatmap.SeatProduct
import app.booking.seatmap.SeatType

/**
 * Every product gets available true and hasRestrictions false, whatever the product holds.
 */
fun SeatSelectionProduct.toLocation(): SeatProduct {
    return SeatProduct(product = this, available = true, hasRestrictions = false)
}

fun String.toSeatType(): SeatType {
    return SeatType(name = this)
}
