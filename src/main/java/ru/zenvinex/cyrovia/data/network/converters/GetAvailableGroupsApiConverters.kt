/*
 * Collects the Gson deserializers for the available-groups call: the response one splits on
 * "status", and the error one picks a concrete ResponseError class from the "error" field and
 * delegates parsing to the context. Either one takes effect only once it is registered with Gson
 * for its target type.
 */
package ru.zenvinex.cyrovia.data.network.converters

import cyrovia.network.AvailableGroupsResponse
import cyrovia.network.OrderNotFoundError
import cyrovia.network.RequestFormatError
import cyrovia.network.ServerError
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type
import ru.zenvinex.common.network.ResponseTypes

internal object GetAvailableGroupsApiConverters {

    val responseDeserializer: JsonDeserializer<AvailableGroupsResponse> = AvailableGroupsResponseDeserializer

    /**
     * Accepts three error codes; for {"error":"serverError"} it returns the element parsed as
     * ServerError, and an unlisted code throws JsonParseException.
     */
    val errorDeserializer: JsonDeserializer<ResponseTypes.ResponseError> = object : JsonDeserializer<ResponseTypes.ResponseError> {
        // value of the "error" field -> class the error is deserialized into
        private val errorTypes: Map<String, Class<out ResponseTypes.ResponseError>> =
            arrayOf<Pair<String, Class<out ResponseTypes.ResponseError>>>(
                "requestFormat" to RequestFormatError::class.java,
                "serverError" to ServerError::class.java,
                "orderNotFound" to OrderNotFoundError::class.java
            ).associate { it }

        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): ResponseTypes.ResponseError {
            val error = json.asJsonObject.getAsJsonPrimitive("error").asString
            val errorType = errorTypes[error]
                ?: throw JsonParseException("Неизвестный тип ошибки: $error")
            // The whole object, including the "error" field, is parsed as the chosen class.
            return context.deserialize(json, errorType)
        }
    }

}
