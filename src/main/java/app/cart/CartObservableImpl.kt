/*
 * Loads the cart, lets the caller's block edit it in place, then stores that same cart object.
 */
package app.cart

import cart.Cart
import order.results.SearchResultsSource
import order.results.SearchResultsWriter
import io.reactivex.Completable

internal class CartObservableImpl(
    private val cartProviderRepo: SearchResultsSource,
    private val cartPublisherRepo: SearchResultsWriter,
) : CartObservable {

    override infix fun subscribe(block: Cart.() -> Unit): Completable {
        return cartProviderRepo.loadResult()
            .doOnSuccess { cart ->
                cart.block()
                // This runs only after block returns; if block throws, the Completable fails and
                // nothing is stored.
                cartPublisherRepo.storeResult(cart)
            }
            .ignoreElement()
    }
}
