package app.booking.promo

import app.promocode3.PromoCode
import booking.BookingApi
import booking.order.BookingApi as PromoCodeRepository
import promocode4.PromoCodeMapper
import we.v_2

class BookingPromoCodeRepository(
    private val bookingAndPaymentDataSource: BookingApi,
    private val promoCodeMapper: PromoCodeMapper
) : PromoCodeRepository {

    /**
     * Token and code go to BookingApi unchanged; promoCodeMapper::invoke is applied through A.
     */
    override fun applyPromoCode(orderToken: String, promoCode: String): v_2<PromoCode> =
        bookingAndPaymentDataSource
            .applyPromoCode(orderToken, promoCode)
            .map(promoCodeMapper::invoke)
}
