package booking.order

import app.promocode3.PromoCode
import oy.c_2
import oy.f_2
import oy.g_2
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Observable

class TicketStoreImpl : TicketStore {

    /**
     * Starts from c_2.b, the same value delete() restores, so observers see the initial state
     * again.
     */
    private val ticketSubject: BehaviorSubject<f_2<PromoCode>> = BehaviorSubject.createDefault(c_2.b)

    override fun setTicket(ticket: PromoCode?) {
        ticketSubject.onNext(g_2.a(ticket))
    }

    override fun observeTicket(): Observable<f_2<PromoCode>> {
        return ticketSubject
    }

    override fun delete() {
        ticketSubject.onNext(c_2.b)
    }
}
