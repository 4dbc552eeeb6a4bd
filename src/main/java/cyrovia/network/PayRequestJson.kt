/*
 * Request body for paying an order, with the device always set to card.
 */
package cyrovia.network

class PayRequestJson(
    val orderToken: String,
    val authToken: String,
    val payment: PaymentJson,
) {
    val payDevice = PayDeviceJson.CARD.key
}
