/*
 * Turns an available-groups response into one of two subtypes by reading its "status" field and
 * letting Gson's context deserialize the same element as the matching class.
 */
package ru.zenvinex.cyrovia.data.network.converters

import cyrovia.network.AvailableGroupsResponse
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type

internal object AvailableGroupsResponseDeserializer : JsonDeserializer<AvailableGroupsResponse> {
    override fun deserialize(
        element: JsonElement,
        type: Type,
        context: JsonDeserializationContext
    ): AvailableGroupsResponse {
        val json = element.asJsonObject
        // "success" yields AvailableGroupsResult and "fail" yields AvailableGroupsOutcome; any
        // other value, for example "pending", throws JsonParseException naming it.
        return when (val status = json.getAsJsonPrimitive("status").asString) {
            "success" -> context.deserialize(element, AvailableGroupsResponse.AvailableGroupsResult::class.java)
            "fail" -> context.deserialize(element, AvailableGroupsResponse.AvailableGroupsOutcome::class.java)
            else -> throw JsonParseException("Неизвестный тип ответа: $status")
        }
    }

}
