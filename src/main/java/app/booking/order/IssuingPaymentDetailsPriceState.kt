/*
 * Holds the price block state: a loading flag, the total and promo code labels, and the currency
 * rate text.
 */
package app.booking.order

import app.core.text.Text

data class IssuingPaymentDetailsPriceState(

    val isLoading: Boolean,

    val totalPriceText: String,

    val promoCodeText: String,

    val currencyRateText: Text,
)
