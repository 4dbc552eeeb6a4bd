/*
 * Turns a pre-promo total into promo-adjusted amounts. applyPromoDiscount gives the payable total,
 * and splitPriceAmounts divides an amount between the ticket and the additions.
 */
package app.insurance4

import app.payment6.TotalPriceState
import ru.zenvinex.api.booking.model.promocode.PromoCodeJson

fun applyPromoDiscount(
    totalPriceAmountWithoutPromoCode: Long,
    totalOblaVoPriceAmount: Long,
    promoCodeJson: PromoCodeJson
): Long {
    if (totalPriceAmountWithoutPromoCode <= 0) {
        return 0
    }
    val priceAmountWithPromoCode = totalPriceAmountWithoutPromoCode -
            promoCodeJson.absolute.amount.toInt()
    val minOrderAmount = promoCodeJson.minOrderAmount ?: 10_000L
    val totalPrice = when {
        // For example, total 8_000, discount 10_000, oblaVo 2_000 and minimum 10_000 give -2_000,
        // so 12_000 is used. A non-positive total has already returned 0.
        priceAmountWithPromoCode < 0 && totalOblaVoPriceAmount != 0L ->
            totalOblaVoPriceAmount + minOrderAmount

        else -> priceAmountWithPromoCode
    }
    // Never below the minimum order amount
    return maxOf(totalPrice, minOrderAmount)
}

fun splitPriceAmounts(
    ticketPriceAmount: Long,
    additionsPriceAmount: Long,
    promoCodeJson: PromoCodeJson?
): TotalPriceState {
    val promoCodeAmount = promoCodeJson?.absolute?.amount?.toLong() ?: 0L
    val minAmount = promoCodeJson?.minOrderAmount ?: 0L

    // The discounted ticket price stays above the minimum order amount
    val ticketPriceWithoutPromoCode = ticketPriceAmount - promoCodeAmount
    if (minAmount < ticketPriceWithoutPromoCode) {
        return TotalPriceState(
            ticketPriceWithoutPromoCode,
            additionsPriceAmount,
            promoCodeAmount
        )
    }

    val totalWithoutPromoCode = ticketPriceWithoutPromoCode + additionsPriceAmount
    // For example, ticket 12_000, additions 1_000, promo 5_000 and minimum 10_000: 7_000 is not
    // above the minimum and 8_000 is at most 10_000, giving 10_000, 0 and 3_000.
    return if (totalWithoutPromoCode <= minAmount) {
        TotalPriceState(
            minAmount,
            0,
            ticketPriceAmount + additionsPriceAmount - minAmount
        )
    } else {
        TotalPriceState(
            0,
            totalWithoutPromoCode,
            promoCodeAmount
        )
    }
}
