package app.booking.seatmap

import ancillary4.SeatSelectionProduct
import app.convert.toSeatType
import ru.zenvinex.core.main.model.Price
import ru.zenvinex.core.main.model.ProductToken
import seatmap.SeatNumber

/**
 * Equality covers only the three constructor values; the derived fields below are computed once
 * and excluded.
 */
data class SeatProduct(val product: SeatSelectionProduct, val available: Boolean, val hasRestrictions: Boolean) {
    private val token = ProductToken(product.token)
    val seatType = toSeatType(product.seatType)
    val pricing = SeatNumber.from(product.fareIndex, product.letter)
    val price: Price = product.price
}
