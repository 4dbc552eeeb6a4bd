/*
 * Turns a booking-get response into a BookingGetResponseJson, or throws BookingException when the
 * response reports failure. The status field is read first and picks the branch. On failure the
 * whole object is read again as ErrorJson, and its error code is mapped to a backend error type.
 * On success the whole object, not a nested field, is handed to the context as a BookingStateJson.
 */
package ru.zenvinex.booking.data.network.api

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import response.ResponseStatus
import ru.zenvinex.booking.data.network.model.BookingStateJson
import ru.zenvinex.booking.domain.BookingException
import java.lang.reflect.Type

class BookingGetDeserializer : JsonDeserializer<BookingGetResponseJson> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext,
    ): BookingGetResponseJson {
        val status = json.asJsonObject["status"]
        val resultStatus = context.deserialize<ResponseStatus>(status, ResponseStatus::class.java)
        return when (resultStatus) {
            ResponseStatus.FAIL -> {
                val errorJson: ErrorJson = context.deserialize(json, ErrorJson::class.java)
                // For example, error "wrongToken" gives Backend.WrongToken, while any code not
                // listed here, such as "timeout", gives Other. The raw code is kept as errorCode
                // in both cases.
                val errorType = when (errorJson.error) {
                    "requestFormat" -> BookingException.ErrorType.Backend.RequestFormat()
                    "wrongToken" -> BookingException.ErrorType.Backend.WrongToken()
                    "serverError" -> BookingException.ErrorType.Backend.ServerError()
                    else -> BookingException.ErrorType.Other
                }
                throw BookingException(
                    errorType = errorType,
                    errorCode = errorJson.error,
                    message = errorJson.message,
                )
            }
            ResponseStatus.SUCCESS -> BookingGetResponseJson(
                context.deserialize(json, BookingStateJson::class.java)
            )
        }
    }
}
