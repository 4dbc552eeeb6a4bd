/*
 * Chooses how to decode a message payload by reading its "kind" field; only "ticket_search" is
 * recognised, and it maps to SearchTicketJson.
 */
package ru.zenvinex.assistant.data.network.model.message.answer

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

object MessageModuleSerializer : JsonContentPolymorphicSerializer<MessageInfoJson>(MessageInfoJson::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<MessageInfoJson> {
        // A missing or unmatched "kind" throws and fails the whole decode; jsonObject and
        // jsonPrimitive also throw for a non-object element or a non-primitive "kind".
        return when (element.jsonObject["kind"]?.jsonPrimitive?.content) {
            "ticket_search" -> SearchTicketJson.serializer()
            else -> throw Exception("Unknown Module: key 'type' not found or does not matches any module type")
        }
    }
}
