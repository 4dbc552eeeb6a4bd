package booking.order

import app.promocode3.PromoCode
import we.v_2

interface BookingApi {

    /**
     * The order is identified only by orderToken; promoCode goes through as given.
     */
    fun applyPromoCode(orderToken: String, promoCode: String): v_2<PromoCode>
}
