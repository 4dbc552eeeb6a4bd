/*
 * Carries three Long amounts: ticket, additions and promo code prices.
 */
package app.payment6

data class TotalPriceState(
    val ticketPriceAmount: Long,
    val additionsPriceAmount: Long,
    val promoCodeAmount: Long
)
