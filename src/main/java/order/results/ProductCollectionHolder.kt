/*
 * Wraps product offers in one of three holders declared here, and only ListProducts carries a
 * collection. For the other holders, the default items does a safe cast that yields null.
 */
package order.results

import ancillary4.ProductOffer

interface ProductCollectionHolder<out T : ProductOffer> {

    // Only ListProducts carries products; the other holders have none.
    val items: Collection<T>?
        get() = (this as? ListProducts<T>)?.items

    /**
     * This defaults to items, so it follows whatever an implementation returns there.
     */
    val itemsView: Collection<T>?
        get() = items

    /**
     * Because T is declared out, a holder of Nothing can be assigned wherever any
     * ProductCollectionHolder<T> is expected.
     */
    object EmptyProducts : ProductCollectionHolder<Nothing>

    object NoProducts : ProductCollectionHolder<Nothing>

    class ListProducts<T : ProductOffer>(
        val products: Collection<T>,
    ) : ProductCollectionHolder<T> {

        override val items: Collection<T>
            get() = products

        override val itemsView: Collection<T>
            get() = products
    }
}
