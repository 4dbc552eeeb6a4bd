/*
 * Payment failure message that serves as the fail result for both click-to-buy and pay responses.
 */
package cyrovia.network

import api.ApiError

data class PaymentError(
    override val message: String?,
) : ApiError,
    ClickToBuyResponseJson.Fail,
    PayResponseJson.Fail {

    companion object {
        const val TYPE_FIELD_VALUE = "paymentError"
    }
}
