/*
 * Offers a one-shot lookup that returns offers grouped by ProductType for the requested
 * categories. It also offers a typed stream of product holders selected by a Class token.
 */
package order.results

import ancillary4.ProductOffer
import ancillary4.ProductType
import io.reactivex.Observable
import io.reactivex.Single

interface ProductSearchApi {

    fun getByCategory(
        categories: Collection<ProductType>,
        invalidateCache: Boolean = false,
    ): Single<Map<ProductType, Collection<ProductOffer>>>

    /**
     * The Class token fixes T, so each emitted holder is typed to that offer subclass.
     */
    fun <T : ProductOffer> observeProducts(
        cls: Class<T>,
    ): Observable<ProductCollectionHolder<T>>
}
