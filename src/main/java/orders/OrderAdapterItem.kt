package orders

import app.core.DelegateItem
import changes.Direction

/**
 * One order row of the orders tab's lists: what OrdersViewModel builds and BookingStatusFormatter
 * reads of an order.
 */
sealed class OrderAdapterItem : DelegateItem<String> {
    abstract val category: String
    abstract val status: String
    abstract val bookedUntil: String?
    abstract val isNoReserving: Boolean
    abstract val isShowChanges: Boolean
    abstract val directions: List<Direction>

    /** The booking's deadline, not shown when no reservation is held. */
    val deadline: String? get() = bookedUntil
    val isDeadlineHidden: Boolean get() = isNoReserving
    /** Schedule changes take the status line. */
    val hasPriorityStatus: Boolean get() = isShowChanges

    /** A booked order can still be cancelled. */
    fun isCancellable(): Boolean = status == "booked"
}

/** An order opened on the brand's site (one with a train segment). */
data class OrderItem(
    override val id: String,
    override val category: String,
    override val status: String,
    override val bookedUntil: String?,
    override val isNoReserving: Boolean,
    override val isShowChanges: Boolean,
    override val directions: List<Direction>,
    val orderNumber: String,
) : OrderAdapterItem()

/** An order opened in the app's order screen, titled by its cities. */
data class OrderDirectionItem(
    override val id: String,
    override val category: String,
    override val status: String,
    override val bookedUntil: String?,
    override val isNoReserving: Boolean,
    override val isShowChanges: Boolean,
    override val directions: List<Direction>,
    val departureCityName: String,
    val arrivalCityName: String,
) : OrderAdapterItem()
