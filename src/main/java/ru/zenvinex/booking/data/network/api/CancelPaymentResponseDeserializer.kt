/*
 * Maps a payment cancellation response to a CancelPaymentResult according to its status string. A
 * "fail" status returns whatever CancelPaymentResultFactory builds from the error code, without
 * throwing. A "success" status with no error field gives CancelPaymentSuccess. A "success" status
 * with an error field goes through the same factory and throws if the factory yields a failure.
 * Any other status throws IllegalStateException.
 */
package ru.zenvinex.booking.data.network.api

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import jsonutils.getString
import java.lang.reflect.Type

private class CancelPaymentResponseDeserializer : JsonDeserializer<CancelPaymentResult> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext,
    ): CancelPaymentResult {
        return when (json.getString("status")) {
            "fail" -> CancelPaymentResultFactory.create(
                error = context.deserialize<ErrorJson>(json, ErrorJson::class.java).error,
            )
            // A successful response may still carry an error field
            "success" -> json.asJsonObject["error"]?.let { errorElement ->
                CancelPaymentResultFactory.create(
                    error = errorElement.asString,
                ).also { result ->
                    if (result is CancelPaymentResult.CancelPaymentFailure) throw result.exception
                }
            } ?: CancelPaymentResult.CancelPaymentSuccess
            else -> throw IllegalStateException("неизвестный тип ответа")
        }
    }
}
