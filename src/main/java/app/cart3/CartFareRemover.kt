/*
 * Removes baggage products for one fare record from the cart and stores the changed cart. The cart
 * is loaded from a SearchResultsSource, changed in place and written back through a
 * SearchResultsWriter. The caller only learns whether this finished, not the cart.
 */
package app.cart3

import ancillary4.BaggageProduct
import ancillary4.ProductOffer
import cart.Cart
import fare.FareRecordId
import order.results.SearchResultsSource
import order.results.SearchResultsWriter

class CartFareRemover(
    private val cartPublisherRepository: SearchResultsWriter,
    private val cartProviderRepository: SearchResultsSource
) {

    /**
     * Ids are collected into a new list before any removal, so removing products never changes the
     * list being walked; if nothing matches, the cart is stored unchanged.
     */
    fun removeFareRecord(fareRecordId: String) =
        cartProviderRepository
            .loadResult()
            .map { cart: Cart ->
                cart.effectiveItems
                    .filterIsInstance<BaggageProduct>()
                    .filter { product -> FareRecordId(product.fareRecordId) == FareRecordId(fareRecordId) }
                    .map<BaggageProduct, ProductOffer.OfferId> { it.id }
                    .forEach { cart.removeProduct(it) }

                cartPublisherRepository.storeResult(cart) }
            .ignoreElement()
}
