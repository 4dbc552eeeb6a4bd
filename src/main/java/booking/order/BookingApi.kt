/*
 * Remote call applying a promo code to an order token, emitting one PromoCode result.
 */
package booking.order

import app.promocode3.PromoCode
import io.reactivex.Single

interface BookingApi {

    fun applyPromoCode(orderToken: String, promoCode: String): Single<PromoCode>
}
