/*
 * Wraps a SeatSelectionProduct with availability and restriction flags, and derives the token,
 * seat type, SeatNumber and price once at construction.
 */
package app.booking.seatmap

import ancillary4.SeatSelectionProduct
import app.convert.toSeatType
import ru.zenvinex.core.main.model.Price
import ru.zenvinex.core.main.model.ProductToken
import seatmap.SeatNumber

data class SeatProduct(val product: SeatSelectionProduct, val available: Boolean, val hasRestrictions: Boolean) {
    /**
     * These derived values are declared in the body, so the generated equals and hashCode ignore
     * them.
     */
    private val token = ProductToken(product.token.value)
    val seatType = product.seatType.toSeatType()
    val pricing = SeatNumber.create(product.fareIndex, product.letter.name)
    val price: Price = product.price
}
