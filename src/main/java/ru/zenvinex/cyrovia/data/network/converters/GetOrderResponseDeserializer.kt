/*
 * Picks the concrete GetOrderResponse class from the "status" field and lets Gson's context parse
 * the same element as that class.
 */
package ru.zenvinex.cyrovia.data.network.converters

import cyrovia.network.GetOrderResponse
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type

internal object GetOrderResponseDeserializer : JsonDeserializer<GetOrderResponse> {
    override fun deserialize(
        element: JsonElement,
        type: Type,
        context: JsonDeserializationContext
    ): GetOrderResponse {
        val json = element.asJsonObject
        // "success" goes to OrderResult and "fail" to GetOrderOutcome; anything else, such as
        // "pending", throws JsonParseException with the value.
        return when (val status = json.getAsJsonPrimitive("status").asString) {
            "success" -> context.deserialize(element, GetOrderResponse.OrderResult::class.java)
            "fail" -> context.deserialize(element, GetOrderResponse.GetOrderOutcome::class.java)
            else -> throw JsonParseException("Неизвестный тип ответа: $status")
        }
    }

}
