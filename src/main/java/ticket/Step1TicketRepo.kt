package ticket

import action.BaseAction
import app.messages.MessageSource
import booking5.Booking
import booking5.BookingStatusProvider
import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType
import search.model.BaseSearchModel

/**
 * Whether the first step's booking already has its seats reserved: the current status, then every
 * status the booking events carry.
 */
class Step1TicketRepo(
    private val bookingEvents: MessageSource<BaseSearchModel?>,
    private val bookingRepo: BaseAction,
) {

    fun observeIsReserved(): Observable<Boolean> = bookingEvents.messages
        .ofType<BookingStatusProvider>()
        .map { it.status }
        .startWith(Observable.fromCallable { bookingRepo.result?.bookingStatus ?: Booking.BookingStatus.CREATED })
        .map { status -> status >= Booking.BookingStatus.SEATS_RESERVED }
}
