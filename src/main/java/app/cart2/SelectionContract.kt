package app.cart2

import ancillary4.MealProduct
import ancillary4.ProductOffer
import we.b_2
import we.o_2

/**
 * Selections are saved as any ProductOffer, while the available list is given as MealProduct.
 */
interface SelectionContract {

    val state: o_2<out ProductsState>
    fun saveSelection(products: Collection<ProductOffer>): b_2

    fun getAvailableProducts(): Collection<MealProduct>
}
