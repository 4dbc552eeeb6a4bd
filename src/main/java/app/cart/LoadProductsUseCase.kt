package app.cart

import ancillary4.ProductOffer
import io.reactivex.Maybe

/** Loads the booking's product offers (GroupedProductsLoader); written from its callers. */
interface LoadProductsUseCase {
    fun loadProducts(invalidateCache: Boolean): Maybe<List<ProductOffer>>
}
