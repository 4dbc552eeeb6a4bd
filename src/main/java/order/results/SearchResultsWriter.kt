package order.results

import cart.Cart
import io.reactivex.Completable

interface SearchResultsWriter {

    /**
     * Storing is synchronous; clearing is asynchronous and signals through Completable.
     */
    fun storeResult(cart: Cart)

    fun clearResults(): Completable
}
