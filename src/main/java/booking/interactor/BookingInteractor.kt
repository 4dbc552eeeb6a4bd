package booking.interactor

import anc.booking.AncRepository
import ancillary.AirplaneSeatAncillary
import ancillary5.OrderItemStatus
import booking.BookingState
import booking.model.SegmentsBundle
import ancillary5.AncillaryOrder
import app.booking.order2.orderToken
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** Gives the seat summary the current ticket with the seats of its added or delivered cyrovia orders. */
class BookingInteractor(
    private val bookingState: BookingState,
    private val cyroviaRepo: AncRepository,
) {

    /** Emits again whenever the ticket changes, with the booking's orders fetched for it (no presenter here saves them in the repository). */
    fun observeSegments(): Observable<SegmentsBundle> = bookingState.getTicketState()
        .switchMapSingle { ticket -> Single.fromCallable { SegmentsBundle(ticket, seatProducts(cyroviaRepo.fetchOrders(ticket.orderToken).blockingGet())) }.subscribeOn(Schedulers.io()) }
        .observeOn(AndroidSchedulers.mainThread())

    private fun seatProducts(orders: List<AncillaryOrder>): List<AirplaneSeatAncillary> = orders
        .flatMap { order -> order.orderItems.filter { it.orderItemStatus in BOUGHT }.map { it.product } }
        .filterIsInstance<AirplaneSeatAncillary>()

    private companion object {
        val BOUGHT = setOf(OrderItemStatus.ADDED, OrderItemStatus.DELIVERED)
    }
}
