/*
 * Picks the remove-items reply shape from the top-level "status": "success" yields
 * RemoveItemsResult and "fail" yields RemoveItemsOutcome. The outcome is then resolved to a
 * concrete error by its own registered deserializer, and any other status throws
 * JsonParseException.
 */
package ru.zenvinex.cyrovia.data.network.converters

import cyrovia.network.RemoveItemsResponse
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type

internal object RemoveItemsResponseDeserializer : JsonDeserializer<RemoveItemsResponse> {

    /**
     * Delegating with the subtype class does not loop back here, since this adapter is bound to
     * RemoveItemsResponse exactly.
     */
    override fun deserialize(element: JsonElement, type: Type, context: JsonDeserializationContext): RemoveItemsResponse =
        when (val status = element.asJsonObject.getAsJsonPrimitive("status").asString) {
            "success" -> context.deserialize<RemoveItemsResponse.RemoveItemsResult>(element, RemoveItemsResponse.RemoveItemsResult::class.java)
            "fail" -> context.deserialize<RemoveItemsResponse.RemoveItemsOutcome>(element, RemoveItemsResponse.RemoveItemsOutcome::class.java)
            else -> throw JsonParseException("Неизвестный тип ответа: $status")
        }
}
