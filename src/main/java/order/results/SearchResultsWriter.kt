package order.results

import cart.Cart
import io.reactivex.Completable

interface SearchResultsWriter {

    /**
     * Storing is synchronous; clearing is asynchronous and signals through Completable.
     */
    fun storeResult(cart: Cart)

    fun clearResults(): Completable

    /** Submits the active cart (CartRepository builds it); the booking steps publish it before reserving and paying. */
    fun publishCart(): Completable
}
