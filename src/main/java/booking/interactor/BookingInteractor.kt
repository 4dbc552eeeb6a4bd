package booking.interactor

import anc.booking.AncRepository
import ancillary.AirplaneSeatAncillary
import ancillary5.OrderItemStatus
import booking.BookingState
import booking.model.SegmentsBundle
import io.reactivex.Observable

/** Gives the seat summary the current ticket with the seats of its added or delivered cyrovia orders. */
class BookingInteractor(
    private val bookingState: BookingState,
    private val cyroviaRepo: AncRepository,
) {

    /** Emits again whenever the ticket changes; the seats are read at that moment. */
    fun observeSegments(): Observable<SegmentsBundle> = bookingState.getTicketState()
        .map { ticket -> SegmentsBundle(ticket, seatProducts()) }

    private fun seatProducts(): List<AirplaneSeatAncillary> = cyroviaRepo.getOrders().orEmpty()
        .flatMap { order -> order.orderItems.filter { it.orderItemStatus in BOUGHT }.map { it.product } }
        .filterIsInstance<AirplaneSeatAncillary>()

    private companion object {
        val BOUGHT = setOf(OrderItemStatus.ADDED, OrderItemStatus.DELIVERED)
    }
}
