/*
 * Supplies the Gson deserializers for the products call: responseDeserializer splits on "status"
 * through ProductsResponseDeserializer, and errorDeserializer turns a failure body into a specific
 * ResponseError by its "error" code. Its mapping holds the three codes of the available-groups
 * converter plus three order-state codes.
 */
package ru.zenvinex.cyrovia.data.network.converters

import cyrovia.network.OffersNotFormedError
import cyrovia.network.OrderBeingFormed
import cyrovia.network.OrderFrozen
import cyrovia.network.OrderNotFoundError
import cyrovia.network.ProductsResponse
import cyrovia.network.RequestFormatError
import cyrovia.network.ServerError
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type
import ru.zenvinex.common.network.ResponseTypes

internal object GetProductsApiConverters {

    val responseDeserializer: JsonDeserializer<ProductsResponse> = ProductsResponseDeserializer

    /**
     * Six codes are recognised; if a code were listed twice, associate would keep its last class.
     */
    val errorDeserializer: JsonDeserializer<ResponseTypes.ResponseError> = object : JsonDeserializer<ResponseTypes.ResponseError> {
        // value of the "error" field -> class the error is deserialized into
        private val errorTypes: Map<String, Class<out ResponseTypes.ResponseError>> =
            arrayOf<Pair<String, Class<out ResponseTypes.ResponseError>>>(
                "requestFormat" to RequestFormatError::class.java,
                "serverError" to ServerError::class.java,
                "orderNotFound" to OrderNotFoundError::class.java,
                "offersNotFormed" to OffersNotFormedError::class.java,
                "orderFrozen" to OrderFrozen::class.java,
                "orderBeingFormed" to OrderBeingFormed::class.java
            ).associate { it }

        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): ResponseTypes.ResponseError {
            // For {"error":"orderFrozen"} this selects OrderFrozen, and context.deserialize then
            // reads the whole object into that class; an unlisted code throws JsonParseException.
            val error = json.asJsonObject.getAsJsonPrimitive("error").asString
            val errorType = errorTypes[error]
                ?: throw JsonParseException("Неизвестный тип ошибки: $error")
            return context.deserialize(json, errorType)
        }
    }

}
