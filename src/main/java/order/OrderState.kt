package order

import orderstatus.OrderState as OrderStatusItem
import ru.zenvinex.api.account.model.booking_get.Oblavo as Postsale
import ru.zenvinex.api.booking.model.BaseTicketResponse

/**
 * Groups an order with its oblavo and status item; the status may be null.
 */
data class OrderState(
    val status: String?,
    val booking: BaseTicketResponse,
    val oblavo: List<Postsale>,
    val statusCard: OrderStatusItem,
    /** The order's additional services as the order screen lists them. */
    val additionalServices: List<booking.state3.BookingState> = emptyList(),
)
