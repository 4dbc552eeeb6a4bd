/*
 * A callback interface that is handed each new list of PaymentAdditionalDetails prices.
 */
package fennorex.contract

import app.payment6.PaymentAdditionalDetails

interface PriceListConsumer {

    fun onPricesChanged(prices: List<PaymentAdditionalDetails>)
}
