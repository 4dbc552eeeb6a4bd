package app.seating

import app.booking.repository.CartStore
import we.b_2

class SeatProductsProvider(
    private val seatProductsStore: CartStore,
) {

    /**
     * Delegates to the cart store on every call; nothing is cached here.
     */
    fun getSeatProducts(): b_2 = seatProductsStore.persist()
}
