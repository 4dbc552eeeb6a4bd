/*
 * Models one offer position for an ancillary service, either baggage or the ZendaRio kind, along
 * with its order, available products, delivery result and current order item. The sealed base
 * takes every value through its constructor. Its order, position and specifiedItem getters are
 * open, and each subclass overrides them with its own constructor properties. So base accessors
 * such as orderStatus, passengerIndex and needsAttention read the subclass values.
 */
package ancillary5

import ancillary.AncillaryProduct
import ancillary.BaggageAncillary
import ancillary.ZendaRioAncillary
import ancillary3.DeliveryResult

sealed class AncillaryItem(
    private val orderField: AncillaryOrder?,
    private val positionField: OfferPosition,
    private val availableProductsField: List<AncillaryProduct>,
    private val specifiedItemField: DeliveryResult?,
    private val currentOrderItemField: OrderItem?,
    private val progressProductField: AncillaryProduct?,
) {

    open val order: AncillaryOrder? get() = orderField
    val orderStatus: OrderStatus? get() = order?.orderStatus
    val deliveryStatus: DeliveryStatus? get() = order?.deliveryStatus
    val paymentStatus: PaymentStatus? get() = order?.paymentStatus
    open val position: OfferPosition get() = positionField
    val passengerIndex: Int
        get() = checkNotNull(position.target.passengerIndex) { "passengerIndex may not be null" }
    open val specifiedItem: DeliveryResult? get() = specifiedItemField

    fun needsAttention(): Boolean {
        // True when payment failed or delivery stopped or failed. An item without an order is
        // never flagged, because each comparison against null is false.
        return order?.paymentStatus == PaymentStatus.PAYMENT_FAILED
            || order?.deliveryStatus == DeliveryStatus.DELIVERY_STOPPED
            || order?.deliveryStatus == DeliveryStatus.DELIVERY_FAILED
    }

    /**
     * Baggage variant: it passes its own fields up to the base and also carries the passenger name
     * and the direction.
     */
    data class BaggageItem(
        override val order: AncillaryOrder? = null,
        override val position: OfferPosition,
        val availableProducts: List<BaggageAncillary> = emptyList(),
        override val specifiedItem: DeliveryResult? = null,
        val currentOrderItem: OrderItem? = null,
        val progressProduct: BaggageAncillary? = null,
        val passengerName: PassengerName,
        val direction: DirectionDescription
    ) : AncillaryItem(order, position, availableProducts, specifiedItem, currentOrderItem, progressProduct)

    /**
     * Same shape as BaggageItem, but typed to ZendaRio products and without a passenger name or
     * direction.
     */
    data class ZendaRioItem(
        override val order: AncillaryOrder? = null,
        override val position: OfferPosition,
        val availableProducts: List<ZendaRioAncillary> = emptyList(),
        override val specifiedItem: DeliveryResult? = null,
        val currentOrderItem: OrderItem? = null,
        val progressProduct: ZendaRioAncillary? = null
    ) : AncillaryItem(order, position, availableProducts, specifiedItem, currentOrderItem, progressProduct)
}
