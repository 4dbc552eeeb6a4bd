/*
 * Request body for a one-step purchase of products with payment details.
 */
package cyrovia.network

internal class ClickToBuyRequestJson(
    val orderToken: String,
    val authToken: String?,
    val products: List<ProductItemJson>,
    val checkingUrl: String,
    val payment: PaymentJson
)
