package app.order

import aggregate.EntityAttribute
import ancillary4.ProductOffer
import ru.zenvinex.core.main.model.Price

/**
 * The constructor is internal, so a Booking is created by this module's mapper. price, quantity and
 * status are not readable from outside.
 */
class Booking internal constructor(
    val token: AncOrderProductToken,

    val product: ProductOffer,

    private val price: Price,
    private val quantity: Int,

    private val status: ProductStatus,
) : EntityAttribute {

    sealed interface ProductStatus {
        object ProductStatusActive : ProductStatus
        object ProductStatusBooked : ProductStatus
        object ProductStatusCancelled : ProductStatus
        object ProductStatusExpired : ProductStatus
        object ProductStatusPending : ProductStatus
        object ProductStatusCompleted : ProductStatus
        object ProductStatusFailed : ProductStatus
        object ProductStatusOnHold : ProductStatus

        // Carries a raw status value that none of the known objects covers.
        @JvmInline
        value class UnknownProductStatus(val status: String) : ProductStatus {
            override fun toString() = "Unknown(status=$status)"
        }
    }

    /**
     * Two tokens are equal exactly when their strings are equal.
     */
    @JvmInline
    value class AncOrderProductToken(val value: String)

}
