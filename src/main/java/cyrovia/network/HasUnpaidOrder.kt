/*
 * Create-order failure for an existing unpaid order, carrying its order token and optional booking
 * token; ErrorDeserializer matches it by TYPE_FIELD_VALUE.
 */
package cyrovia.network

import api.ApiError

internal data class HasUnpaidOrder(
    override val message: String?,
    val orderToken: String,
    val bookingToken: String?
) : ApiError, CreateOrderResponseJson.Fail {

    companion object {
        const val TYPE_FIELD_VALUE = "unpaidOrder"
    }
}
