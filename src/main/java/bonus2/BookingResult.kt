/*
 * A booking outcome: seat reservation request, loaded booking, booking token and payment error,
 * each possibly null.
 */
package bonus2

import ru.zenvinex.api.account.model.booking_get.BookingGetResponse
import ru.zenvinex.mainflow.data.network.model.stepone.ReservingSeatsJsonRequest

interface BookingResult {

    val reservingSeatsRequest: ReservingSeatsJsonRequest?

    val loadedBooking: BookingGetResponse?

    val bookingToken: String?

    val payError: Exception?
}
