package app.passenger.tariff

/**
 * NotRefundable and Unavailable both report false, so check the type to tell them apart.
 */
sealed class RefundStatus {

    abstract val isAvailable: Boolean

    // isAvailable means the non-refundable discount applies, so the seat is refundable without it.
    fun isRefundable(): Boolean = !isAvailable

    object Refundable : RefundStatus() {
        override val isAvailable: Boolean = true
    }

    object NotRefundable : RefundStatus() {
        override val isAvailable: Boolean = false
    }

    object Unavailable : RefundStatus() {
        override val isAvailable: Boolean = false
    }

    /**
     * The only variant whose availability varies per instance and is compared by value.
     */
    data class HasNonRefundable(override val isAvailable: Boolean) : RefundStatus()
}
