package app.cart

import ancillary4.ProductOffer
import we.j_2

/** Loads the ancillary product offers of the current booking, group by group. */
interface LoadProductsUseCase {
    fun loadProducts(invalidateCache: Boolean = false): j_2<List<ProductOffer>>
}
