/*
 * Records an order or ticket price as order_total, currency and currency_to_rub; both public
 * builders pass their values through one private writer.
 */
package booking.analytics4

import app.payment6.PaymentDetails
import params.BaseParams
import ru.zenvinex.api.booking.model.BaseTicketResponse
import ru.zenvinex.core.main.model.Price

private fun BaseParams.putOrderTotal(orderTotal: Long, currency: String?, currencyToRub: Double?) {
    put("order_total", orderTotal)
    put("currency", currency)
    // The rate is passed as is, keeping its fractional part.
    put("currency_to_rub", currencyToRub)
}

fun BaseParams.addOrderPrice(
    response: BaseTicketResponse?,
    paymentDetails: PaymentDetails?
) {
    // A missing payment, price or amount is written as 0, never null.
    val orderTotal = paymentDetails?.totalPrice?.amount ?: 0L
    putOrderTotal(
        orderTotal = orderTotal,
        currency = response?.currencyCode?.getCode(),
        currencyToRub = response?.currencyRate
    )
}

fun BaseParams.addTicketPrice(totalTicketPrice: Price) {
    // A ticket price carries no rate, so currency_to_rub is always null here.
    putOrderTotal(
        orderTotal = totalTicketPrice.amount,
        currency = totalTicketPrice.currency.getCode(),
        currencyToRub = null
    )
}
