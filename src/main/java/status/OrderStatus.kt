package status

import app.booking11.BookingStatusMapper.toSimpleOrderStatus
import ru.zenvinex.api.booking.model.BaseTicketResponse

/** The order's simple status ("completed", "payment_error"...) from its booking (see BookingStatusMapper). */
object OrderStatusResolver {
    fun resolve(booking: BaseTicketResponse): String = booking.toSimpleOrderStatus()
}

/** The booking's payment waits on an OCT (a transfer back to the card) request. */
fun BaseTicketResponse.isOctRequestStatus(): Boolean = payment?.status == "oct_request"
