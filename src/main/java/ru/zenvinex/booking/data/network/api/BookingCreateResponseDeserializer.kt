/*
 * Turns a booking-creation reply into either an error result or a created-state result by reading
 * its top-level "status" string with Gson. A "fail" reply is re-read as ErrorJson and wrapped in a
 * SearchException whose error type is picked from the error code. A "success" reply is re-read
 * whole as BookingCreatedStateJson, and any other status throws IllegalStateException.
 */
package ru.zenvinex.booking.data.network.api

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import jsonutils.getString
import ru.zenvinex.booking.data.network.model.BookingCreatedStateJson
import search.model.SearchException
import java.lang.reflect.Type

internal class BookingCreateResponseDeserializer : JsonDeserializer<BookingCreateResponse> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): BookingCreateResponse {
        // The same JSON object is passed unchanged to context.deserialize in both branches, so
        // error fields and state fields sit at the top level beside "status".
        return when (json.getString("status")) {
            "fail" -> {
                val errorJson = context.deserialize<ErrorJson>(json, ErrorJson::class.java)
                BookingCreateResponse.BookingCreateError(
                    SearchException(
                        when (errorJson.error) {
                            "unauthorized" -> SearchException.ErrorType.EmptyResultError
                            "serverError" -> SearchException.ErrorType.CanceledError
                            "requestFormat" -> SearchException.ErrorType.ServerError
                            else -> SearchException.ErrorType.CustomError
                        },
                        errorJson.error, errorJson.message
                    )
                )
            }
            "success" -> BookingCreateResponse.BookingCreatedState(
                context.deserialize<BookingCreatedStateJson>(
                    json,
                    BookingCreatedStateJson::class.java
                )
            )
            else -> error("неизвестный тип ответа")
        }
    }
}
