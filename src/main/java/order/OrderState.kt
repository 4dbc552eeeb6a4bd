package order

import orderstatus.OrderStatusItem
import postsale.Postsale
import ru.zenvinex.api.booking.model.BaseTicketResponse

/**
 * Groups an order with its oblavo and status item; the status may be null.
 */
data class OrderState(
    val status: String?,
    val order: BaseTicketResponse,
    val oblavo: List<Postsale>,
    val statusItem: OrderStatusItem,
)
