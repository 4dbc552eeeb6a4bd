package booking.order

import app.promocode3.PromoCode
import oy.f_2
import we.o_2

interface TicketStore {

    /**
     * Accepts null, while observers get values wrapped in f_2.
     */
    fun setTicket(ticket: PromoCode?)

    fun observeTicket(): o_2<f_2<PromoCode>>

    fun delete()
}
