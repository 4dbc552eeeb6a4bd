package app.cart

import ancillary4.ProductOffer
import we.j_2

/** Loads the ancillary offers of the current order (GroupedProductsLoader does it group by group). */
interface LoadProductsUseCase {
    fun loadProducts(invalidateCache: Boolean): j_2<List<ProductOffer>>
}
