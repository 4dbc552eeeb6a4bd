/*
 * Exposes a cart's committed, pending and resulting product offers, plus operations that drop
 * offers by id or predicate or toggle a single offer.
 */
package cart

import ancillary4.ProductOffer

interface Cart {
    val currency: String

    val effectiveItems: Collection<ProductOffer>
    val presentItems: Collection<ProductOffer>
    val pendingItems: Collection<ProductOffer>

    fun removeProduct(productId: ProductOffer.OfferId)
    fun removeMatching(predicate: (ProductOffer) -> Boolean)
    val removedItems: Set<ProductOffer>
    fun toggleItem(product: ProductOffer)
}
