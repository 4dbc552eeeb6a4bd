package app.order

import aggregate.AggregateRoot
import aggregate.SimpleAggregate
import ru.zenvinex.core.main.model.AncOrderToken

/**
 * The constructor is internal, so an Order is built by this module's mapper. currency and items are
 * the only properties this class itself exposes.
 */
class Order internal constructor(
    id: AncOrderToken,

    generation: AggregateRoot.Generation,

    private val orderStatus: OrderStatus,
    private val paymentStatus: PaymentStatus,
    private val deliveryStatus: DeliveryStatus,
    private val totalPrice: Long,

    val currency: String,
    val items: Collection<Booking>,
) : SimpleAggregate<AncOrderToken>(id, generation) {

    /**
     * Sealed, so an exhaustive when over OrderStatus must list every object plus
     * UnknownOrderStatus. Adding an object here breaks such whens until they handle it.
     */
    sealed interface OrderStatus {
        object OrderStatusCreated : OrderStatus
        object OrderStatusConfirmed : OrderStatus
        object OrderStatusCancelled : OrderStatus
        object OrderStatusPaid : OrderStatus

        object OrderStatusTicketed : OrderStatus
        object OrderStatusRefunded : OrderStatus
        object OrderStatusExpired : OrderStatus
        object OrderStatusPending : OrderStatus
        object OrderStatusProcessing : OrderStatus
        object OrderStatusCompleted : OrderStatus
        object OrderStatusFailed : OrderStatus
        object OrderStatusRejected : OrderStatus
        object OrderStatusChanged : OrderStatus
        object OrderStatusOnHold : OrderStatus
        object OrderStatusAppending : OrderStatus

        // Carries a raw status value that none of the known objects covers.
        @JvmInline
        value class UnknownOrderStatus(val status: String) : OrderStatus {
            /**
             * Plain objects print as class name and hash, so only unknown values get a readable
             * form that keeps the raw string.
             */
            override fun toString() = "Unknown(status=$status)"
        }
    }

    sealed interface PaymentStatus {
        object PaymentStatusPending : PaymentStatus
        object PaymentStatusPaid : PaymentStatus
        object PaymentStatusRefunded : PaymentStatus
        object PaymentStatusFailed : PaymentStatus
        object PaymentStatusCancelled : PaymentStatus

        // Carries a raw status value that none of the known objects covers.
        @JvmInline
        value class UnknownPaymentStatus(val status: String) : PaymentStatus {
            override fun toString() = "Unknown(status=$status)"
        }
    }

    sealed interface DeliveryStatus {
        object DeliveryStatusPending : DeliveryStatus
        object DeliveryStatusShipped : DeliveryStatus
        object DeliveryStatusDelivered : DeliveryStatus
        object DeliveryStatusReturned : DeliveryStatus
        object DeliveryStatusCancelled : DeliveryStatus

        // Carries a raw status value that none of the known objects covers.
        @JvmInline
        value class UnknownDeliveryStatus(val status: String) : DeliveryStatus {
            override fun toString() = "Unknown(status=$status)"
        }
    }
}
