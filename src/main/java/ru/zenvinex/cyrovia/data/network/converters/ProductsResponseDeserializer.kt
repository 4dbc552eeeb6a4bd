/*
 * Chooses between ProductsResult and ProductsOutcome by the "status" field, then delegates parsing
 * of the unchanged element to Gson's context.
 */
package ru.zenvinex.cyrovia.data.network.converters

import cyrovia.network.ProductsResponse
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type

internal object ProductsResponseDeserializer : JsonDeserializer<ProductsResponse> {
    override fun deserialize(
        element: JsonElement,
        type: Type,
        context: JsonDeserializationContext
    ): ProductsResponse {
        val json = element.asJsonObject
        // Only "success" and "fail" are accepted; a non-object element already fails in
        // asJsonObject, and any other status throws JsonParseException.
        return when (val status = json.getAsJsonPrimitive("status").asString) {
            "success" -> context.deserialize(element, ProductsResponse.ProductsResult::class.java)
            "fail" -> context.deserialize(element, ProductsResponse.ProductsOutcome::class.java)
            else -> throw JsonParseException("Неизвестный тип ответа: $status")
        }
    }

}
