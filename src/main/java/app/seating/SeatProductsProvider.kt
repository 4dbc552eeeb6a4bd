/*
 * Delegates seat product loading entirely to the cart store's persist Completable.
 */
package app.seating

import app.booking.repository.CartStore
import io.reactivex.Completable

class SeatProductsProvider(
    private val seatProductsStore: CartStore,
) {

    fun getSeatProducts(): Completable = seatProductsStore.persist()
}
