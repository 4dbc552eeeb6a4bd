package app.booking.source

import fentenia.PriceKey
import we.b_2
import we.v_2

interface ProductSource {
    /**
     * Accepts any Collection of PriceKey; getProducts returns the same element type.
     */
    fun addProducts(products: Collection<PriceKey>): b_2
    fun getProducts(): v_2<Collection<PriceKey>>
}
