/*
 * Maps a reservation cancellation response to a CancelReservationResult according to its status
 * string. A "fail" status returns the factory's result for the error code, without throwing. A
 * "success" status with no error field gives CancelReservationSuccess. With an error field, a
 * failure from the factory is thrown, while any other factory result is returned as it is. An
 * unknown status throws IllegalStateException.
 */
package ru.zenvinex.booking.data.network.api

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import jsonutils.getString
import java.lang.reflect.Type

private class CancelReservationResponseDeserializer : JsonDeserializer<CancelReservationResult> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext,
    ): CancelReservationResult {
        return when (json.getString("status")) {
            "fail" -> CancelReservationResultFactory.create(
                error = context.deserialize<ErrorJson>(json, ErrorJson::class.java).error,
            )
            // A successful response may still carry an error field
            "success" -> json.asJsonObject["error"]?.let { errorElement ->
                CancelReservationResultFactory.create(
                    error = errorElement.asString,
                ).also { result ->
                    if (result is CancelReservationResult.CancelReservationFailure) throw result.exception
                }
            } ?: CancelReservationResult.CancelReservationSuccess
            else -> throw IllegalStateException("неизвестный тип ответа")
        }
    }
}
