/*
 * Keeps a map of online-registration items keyed by offer position, merges offered products and
 * placed orders into it, and summarises a list of those items for display.
 * addProductsToRegistrations and addAncillaryRegistration change the caller's map in place.
 * buildRegistrationSummary sorts items by position and derives counts, the cheapest product, the
 * purchased product and the error state from them.
 */
package baggage

import ancillary.AncillaryProduct
import ancillary.ZendaRioAncillary
import ancillary3.DeliveryResult
import ancillary5.AncillaryItem
import ancillary5.AncillaryZendaRioWithInfo
import ancillary5.AncillaryOrder
import ancillary5.OfferPosition
import ancillary5.OnlineRegistrationsInfo
import ancillary5.OrderItem
import ancillary5.OrderItemStatus
import ancillary5.OrderStatus
import ancillary5.PaymentStatus

class RegistrationAggregator {

    /**
     * Positions missing from products are left untouched. An existing item receives the new
     * products only if it has no specified item or its order is still FORMED; otherwise, for
     * example a delivered item, it keeps what it had.
     */
    fun addProductsToRegistrations(
        products: List<ZendaRioAncillary>,
        ancillaryOnlineRegistrations: MutableMap<OfferPosition, AncillaryItem.ZendaRioItem>,
        progressProducts: List<AncillaryProduct>
    ) {
        products
            .groupBy { it.offerPosition }
            .forEach { (offerPosition, positionProducts) ->
                val item = ancillaryOnlineRegistrations[offerPosition]
                // Matches on the position's target alone, not the whole position, and the first
                // matching progress product wins.
                val progressProduct = progressProducts
                    .filterIsInstance<ZendaRioAncillary>()
                    .firstOrNull { it.offerPosition.target == offerPosition.target }

                if (item == null) {
                    ancillaryOnlineRegistrations[offerPosition] = AncillaryItem.ZendaRioItem(
                        position = offerPosition,
                        availableProducts = positionProducts,
                        progressProduct = progressProduct
                    )
                } else if (item.specifiedItem == null || item.orderStatus == OrderStatus.FORMED) {
                    ancillaryOnlineRegistrations[offerPosition] = item.copy(
                        availableProducts = positionProducts,
                        progressProduct = progressProduct
                    )
                }
            }
    }

    fun buildRegistrationSummary(
        onlineRegistrations: List<AncillaryItem.ZendaRioItem>,
        zendaRioProgressProducts: List<ZendaRioAncillary>,
        isBlocked: Boolean
    ): AncillaryZendaRioWithInfo {
        // sortedWith is stable, so items with equal positions keep their input order, and ties on
        // price in minByOrNull go to the earliest sorted item.
        val sortedRegistrations = onlineRegistrations.sortedWith(RegistrationComparator())
        val completedCount = sortedRegistrations.count { it.specifiedItem is DeliveryResult.Delivered }
        // The two counts measure different things: completedCount counts delivered results, while
        // added counts current order items whose status is ADDED.
        val added = sortedRegistrations.count { it.currentOrderItem?.orderItemStatus == OrderItemStatus.ADDED }
        // The cheapest available product, else the product of the first registration's current order item
        val cheapestProduct = sortedRegistrations.flatMap { it.availableProducts }
            .minByOrNull { it.price.amount }
            ?: sortedRegistrations.getOrNull(0)?.currentOrderItem?.product as? ZendaRioAncillary

        // The error status is looked up only when there are no progress products; otherwise it is
        // null. purchasedOnlineReg takes the first item whose order and payment are both COMPLETED.
        return AncillaryZendaRioWithInfo(
            data = sortedRegistrations,
            info = OnlineRegistrationsInfo(
                isBlocked = isBlocked,
                error = if(zendaRioProgressProducts.isEmpty()) {
                    findErrorStatus(sortedRegistrations)
                } else {
                    null
                },
                minOnlineRegToPurchase = cheapestProduct,
                purchasedOnlineReg = sortedRegistrations.firstOrNull { it.orderStatus == OrderStatus.COMPLETED && it.paymentStatus == PaymentStatus.COMPLETED }?.order?.orderItems?.firstNotNullOfOrNull { it.product as? ZendaRioAncillary },
                addedCount = added,
                completedCount = completedCount,
                processProducts = zendaRioProgressProducts
            )
        )
    }

    fun addAncillaryRegistration(
        order: AncillaryOrder,
        deliveryResult: DeliveryResult? = null,
        orderItem: OrderItem? = null,
        ancillaryOnlineRegistrations: MutableMap<OfferPosition, AncillaryItem.ZendaRioItem>
    ) {
        // An explicit orderItem takes precedence over the delivery result's order item for
        // choosing the key; with neither, the map is unchanged.
        val currentItem = orderItem ?: deliveryResult?.orderItem ?: return
        val offerPosition = currentItem.product.offerPosition
        // A new item built only from these arguments replaces any entry at that position.
        // currentOrderItem receives only the explicit orderItem, so it is null when the key came
        // from the delivery result.
        ancillaryOnlineRegistrations[offerPosition] = AncillaryItem.ZendaRioItem(
            order = order,
            position = offerPosition,
            specifiedItem = deliveryResult,
            currentOrderItem = orderItem
        )
    }

    class RegistrationComparator : Comparator<AncillaryItem.ZendaRioItem> {
        override fun compare(a: AncillaryItem.ZendaRioItem, b: AncillaryItem.ZendaRioItem): Int {
            // Ordering follows OfferPosition's own natural comparison, and compareValues places
            // null values first.
            return compareValues(a.position, b.position)
        }
    }
}
