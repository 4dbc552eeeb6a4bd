/*
 * Exposes the booking stream as PromoCodeTicket values for promo-code handling.
 */
package booking.order

import app.promocode3.PromoCodeTicket
import io.reactivex.Observable

interface BookingRepository {

    fun observeBookings(): Observable<PromoCodeTicket>
}
