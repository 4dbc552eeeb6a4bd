package booking.order

import app.promocode3.PromoCode
import oy.f_2
import io.reactivex.Observable

interface TicketStore {

    /**
     * Accepts null, while observers get values wrapped in f_2.
     */
    fun setTicket(ticket: PromoCode?)

    fun observeTicket(): Observable<f_2<PromoCode>>

    fun delete()
}
