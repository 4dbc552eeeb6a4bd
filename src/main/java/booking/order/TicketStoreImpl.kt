package booking.order

import app.promocode3.PromoCode
import oy.c_2
import oy.f_2
import oy.g_2
import vf.a_2
import we.o_2

class TicketStoreImpl : TicketStore {

    /**
     * Starts from c_2.b, the same value delete() restores, so observers see the initial state
     * again.
     */
    private val ticketSubject: a_2<f_2<PromoCode>> = a_2.createDefault(c_2.b)

    override fun setTicket(ticket: PromoCode?) {
        ticketSubject.onNext(g_2.a(ticket))
    }

    override fun observeTicket(): o_2<f_2<PromoCode>> {
        return ticketSubject
    }

    override fun delete() {
        ticketSubject.onNext(c_2.b)
    }
}
