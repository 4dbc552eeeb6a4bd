/*
 * Gathers the Gson deserializers for the get-order call: responseDeserializer splits on "status",
 * errorDeserializer maps the "error" code to one of three GetOrderOutcome classes, and
 * orderDeserializer builds an OrderResult from the whole element read as OrderJson. A "fail" body
 * reaches errorDeserializer only if it is registered for GetOrderOutcome, because
 * GetOrderResponseDeserializer hands that class back to the context.
 */
package ru.zenvinex.cyrovia.data.network.converters

import cyrovia.network.GetOrderResponse
import cyrovia.network.OrderNotFoundError
import cyrovia.network.RequestFormatError
import cyrovia.network.ServerError
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type
import ru.zenvinex.cyrovia.data.network.model.order.OrderJson

internal object GetOrderApiConverters {

    val responseDeserializer: JsonDeserializer<GetOrderResponse> = GetOrderResponseDeserializer

    val errorDeserializer: JsonDeserializer<GetOrderResponse.GetOrderOutcome> =
        object : JsonDeserializer<GetOrderResponse.GetOrderOutcome> {
            // value of the "error" field -> class the error is deserialized into
            private val errorTypes: Map<String, Class<out GetOrderResponse.GetOrderOutcome>> =
                arrayOf<Pair<String, Class<out GetOrderResponse.GetOrderOutcome>>>(
                    "requestFormat" to RequestFormatError::class.java,
                    "serverError" to ServerError::class.java,
                    "orderNotFound" to OrderNotFoundError::class.java
                ).associate { it }

            override fun deserialize(
                json: JsonElement,
                typeOfT: Type,
                context: JsonDeserializationContext
            ): GetOrderResponse.GetOrderOutcome {
                // For {"error":"orderNotFound"} this is "orderNotFound", which selects
                // OrderNotFoundError; an unknown code throws JsonParseException.
                val error = json.asJsonObject.getAsJsonPrimitive("error").asString
                val errorType = errorTypes[error]
                    ?: throw JsonParseException("Неизвестный тип ошибки: $error")
                return context.deserialize(json, errorType)
            }
        }

    /**
     * The Type argument is ignored, and the entire element, status field included, is read as
     * OrderJson.
     */
    val orderDeserializer = JsonDeserializer<GetOrderResponse.OrderResult?> { element, _, context ->
        GetOrderResponse.OrderResult(
            context.deserialize(element, OrderJson::class.java)
        )
    }

}
