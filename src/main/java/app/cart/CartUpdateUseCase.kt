/*
 * Loads the additional-baggage offers and the cart together, toggles each required baggage product
 * in the cart, then stores the cart.
 */
package app.cart

import ancillary4.BaggageProduct
import ancillary4.ProductType.ADDITIONAL_BAGGAGE
import order.results.ProductSearchApi
import order.results.SearchResultsSource
import order.results.SearchResultsWriter
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Adds the required additional baggage products to the cart
 * and publishes the updated cart.
 */
internal class CartUpdateUseCase(
    private val cartPublisherRepository: SearchResultsWriter,
    private val cartProviderRepository: SearchResultsSource,
    private val productsRepo: ProductSearchApi,
) : CartUpdateAction {

    override operator fun invoke(): Completable {
        // Zip waits for both loads; if either fails, the combined Single fails and nothing is
        // toggled or stored.
        return Single.zip(
            productsRepo
                .getByCategory(listOf(ADDITIONAL_BAGGAGE)),
            cartProviderRepository.loadResult()) { products, cart ->
                products[ADDITIONAL_BAGGAGE]
                    .orEmpty()
                    .filterIsInstance<BaggageProduct>()
                    .filter{ it.isRequired }
                    .forEach{
                        cart.toggleItem(it)
                    }
                // If the category is missing, orEmpty gives an empty list, so the cart is stored
                // with no toggles.
                cartPublisherRepository.storeResult(cart)
            }.ignoreElement()
    }
}
