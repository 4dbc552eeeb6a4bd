/*
 * Adds and reads price-keyed products asynchronously.
 */
package app.booking.source

import fentenia.PriceKey
import io.reactivex.Completable
import io.reactivex.Single

interface ProductSource {
    /**
     * Completes without a value; errors arrive through the Completable.
     */
    fun addProducts(products: Collection<PriceKey>): Completable
    fun getProducts(): Single<Collection<PriceKey>>
}
