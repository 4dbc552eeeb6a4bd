/*
 * Meal selection feature contract: an observable state, saving a chosen set of offers, and a
 * synchronous list of available meals.
 */
package app.cart2

import ancillary4.MealProduct
import ancillary4.ProductOffer
import io.reactivex.Completable
import io.reactivex.Observable

interface SelectionContract {

    val state: Observable<out ProductsState>
    fun saveSelection(products: Collection<ProductOffer>): Completable

    fun getAvailableProducts(): Collection<MealProduct>
}
