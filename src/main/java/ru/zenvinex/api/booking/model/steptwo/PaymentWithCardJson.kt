package ru.zenvinex.api.booking.model.steptwo

import bankcard.BankCardData
import ru.zenvinex.api.booking.model.prebooking.PaymentJson

/**
 * Adds optional bank card data, null by default, to the base payment payload.
 */
class PaymentWithCardJson : PaymentJson() {
    var card: BankCardData? = null
}
