package booking.order

import app.promocode3.PromoCode
import com.gojuno.koptional.Optional
import io.reactivex.Observable

interface TicketStore {

    /**
     * Accepts null, while observers get values wrapped in Optional.
     */
    fun setTicket(ticket: PromoCode?)

    fun observeTicket(): Observable<Optional<PromoCode>>

    fun delete()
}
