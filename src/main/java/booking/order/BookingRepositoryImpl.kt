/*
 * Adapts the ticket state stream from BookingState into PromoCodeTicket values, converting each
 * ticket response as it is emitted.
 */
package booking.order

import app.booking.order2.toBookingToken
import app.promocode3.PromoCodeTicket
import booking.BookingState
import ru.zenvinex.api.booking.model.BaseTicketResponse
import io.reactivex.Observable

class BookingRepositoryImpl(
    private val bookingRepo: BookingState,
) : BookingRepository {

    override fun observeBookings(): Observable<PromoCodeTicket> {
        // Every emission is converted, and errors and completion from the state stream pass
        // through unchanged.
        return bookingRepo.getTicketState().map(::toBookingModel)
    }

    private fun toBookingModel(order: BaseTicketResponse): PromoCodeTicket {
        // A null airline flag in the response counts as not an airline booking.
        return PromoCodeTicket(
            bookingToken = order.toBookingToken(),
            currency = order.currencyCode,
            isAirlineBooking = order.isAirlineBooking ?: false,
        )
    }
}
