/*
 * Streams bedding info from the search results source, mapping each present cart through the
 * shared CartItemsMapper instance.
 */
package app.booking.summary

import app.state2.Maybe
import cart.Cart
import order.results.SearchResultsSource
import io.reactivex.Observable

internal class CartItemsProvider(
    private val cartProviderRepository: SearchResultsSource,
) : CartItemsSource {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Observable<RzdBeddingInfo> {
        return cartProviderRepository.observeResults()
            .ofType(Maybe.Present::class.java as Class<Maybe.Present<Cart>>)
            .map(CartItemsMapper.instance::invoke)
    }
}
