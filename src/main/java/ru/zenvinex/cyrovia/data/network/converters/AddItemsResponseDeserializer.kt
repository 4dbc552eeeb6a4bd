/*
 * Decides whether an add-items reply is a success or a failure from its top-level "status" string.
 * "success" is parsed as AddItemsResult. "fail" goes to AddItemsOutcome, whose own registered
 * deserializer then picks the concrete error class. Any other status throws JsonParseException.
 */
package ru.zenvinex.cyrovia.data.network.converters

import cyrovia.network.AddItemsResponse
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type

internal object AddItemsResponseDeserializer : JsonDeserializer<AddItemsResponse> {

    /**
     * Passing a subtype class to the context does not re-enter this deserializer, because
     * registerTypeAdapter binds to the exact type AddItemsResponse only.
     */
    override fun deserialize(element: JsonElement, type: Type, context: JsonDeserializationContext): AddItemsResponse =
        when (val status = element.asJsonObject.getAsJsonPrimitive("status").asString) {
            "success" -> context.deserialize<AddItemsResponse.AddItemsResult>(element, AddItemsResponse.AddItemsResult::class.java)
            "fail" -> context.deserialize<AddItemsResponse.AddItemsOutcome>(element, AddItemsResponse.AddItemsOutcome::class.java)
            else -> throw JsonParseException("Неизвестный тип ответа: $status")
        }
}
