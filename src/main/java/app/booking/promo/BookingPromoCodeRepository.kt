/*
 * Implements the promo-code repository contract by passing the order token and the code to
 * BookingApi.
 */
package app.booking.promo

import app.promocode3.PromoCode
import booking.BookingApi
import booking.order.BookingApi as PromoCodeRepository
import promocode4.PromoCodeMapper
import io.reactivex.Single

class BookingPromoCodeRepository(
    private val bookingAndPaymentDataSource: BookingApi,
    private val promoCodeMapper: PromoCodeMapper
) : PromoCodeRepository {

    /**
     * A success value is turned into a PromoCode by PromoCodeMapper; an error passes through map
     * unchanged.
     */
    override fun applyPromoCode(orderToken: String, promoCode: String): Single<PromoCode> =
        bookingAndPaymentDataSource
            .applyPromoCode(orderToken, promoCode)
            .map(promoCodeMapper::invoke)
}
