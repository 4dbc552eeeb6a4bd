package booking.order

import app.promocode3.PromoCode
import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Observable

class TicketStoreImpl : TicketStore {

    /**
     * Starts from None, the same value delete() restores, so observers see the initial state
     * again.
     */
    private val ticketSubject: BehaviorSubject<Optional<PromoCode>> = BehaviorSubject.createDefault(None)

    override fun setTicket(ticket: PromoCode?) {
        ticketSubject.onNext(Optional.toOptional(ticket))
    }

    override fun observeTicket(): Observable<Optional<PromoCode>> {
        return ticketSubject
    }

    override fun delete() {
        ticketSubject.onNext(None)
    }
}
