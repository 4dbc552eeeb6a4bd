package booking.order

import app.promocode3.PromoCodeTicket
import we.o_2

interface BookingRepository {

    /**
     * Emits one PromoCodeTicket per booking ticket state.
     */
    fun observeBookings(): o_2<PromoCodeTicket>
}
