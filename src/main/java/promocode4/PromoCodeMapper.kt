/*
 * Converts a promo code response into a PromoCode, building the discount Price from its absolute
 * part.
 */
package promocode4

import app.promocode3.PromoCode
import ru.zenvinex.api.booking.model.promocode.PromoCodeJson
import ru.zenvinex.core.main.model.Price

class PromoCodeMapper : (PromoCodeJson) -> PromoCode {

    override fun invoke(promoCodeJson: PromoCodeJson): PromoCode {
        // A missing minimum order amount becomes 0, so the field is never null.
        val minOrderAmount = promoCodeJson.minOrderAmount ?: 0L

        // The discount keeps the response's currency, and its amount is converted with toLong.
        return PromoCode(
            promoCodeText = promoCodeJson.code,
            discountPrice = Price(
                amount = promoCodeJson.absolute.amount.toLong(),
                currency = promoCodeJson.absolute.currency,
            ),
            minOrderAmount = minOrderAmount,
        )
    }
}
