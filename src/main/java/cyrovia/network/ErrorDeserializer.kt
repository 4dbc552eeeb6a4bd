/*
 * Turns an error JSON object into the matching ApiError subtype. It first reads the "error"
 * string, then hands the whole object back to Gson's context to be deserialized as the chosen
 * class. Two types are matched through their shared TYPE_FIELD_VALUE constants and the rest
 * through string literals. Any other value throws UnregisteredErrorType.
 */
package cyrovia.network

import api.ApiError

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

internal object ErrorDeserializer : JsonDeserializer<ApiError> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): ApiError {
        // Gson's asJsonObject throws if the element is not a JSON object, so every error payload
        // must be an object.
        val jsonObject = json.asJsonObject
        val errorType: String = context.deserialize(jsonObject["error"], String::class.java)

        // The full json, not only the "error" field, is passed on, so each subtype reads its own
        // fields such as message; for example {"error":"orderFrozen"} becomes an OrderFrozen.
        return when (errorType) {
            HasUnpaidOrder.TYPE_FIELD_VALUE -> context.deserialize(json, HasUnpaidOrder::class.java)
            "offersNotFormed" -> context.deserialize(
                json,
                OffersNotFormedError::class.java
            )

            "orderNotFound" -> context.deserialize(
                json,
                OrderNotFoundError::class.java
            )

            "serverError" -> context.deserialize(json, ServerError::class.java)
            "paymentError" -> context.deserialize(json, PaymentError::class.java)
            ConflictingProducts.TYPE_FIELD_VALUE -> context.deserialize(
                json,
                ConflictingProducts::class.java
            )

            "requestFormat" -> context.deserialize(
                json,
                RequestFormatError::class.java
            )

            "orderFrozen" -> context.deserialize(json, OrderFrozen::class.java)
            "orderBeingFormed" -> context.deserialize(
                json,
                OrderBeingFormed::class.java
            )

            else -> throw UnregisteredErrorType("незарегистрированный тип ошибки: $errorType")
        }

    }
}
