package app.cart

import ancillary4.ProductOffer
import we.j_2

/** Loads the booking's product offers (GroupedProductsLoader); written from its callers. */
interface LoadProductsUseCase {
    fun loadProducts(invalidateCache: Boolean): j_2<List<ProductOffer>>
}
