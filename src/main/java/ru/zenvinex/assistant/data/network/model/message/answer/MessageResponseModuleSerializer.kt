/*
 * Tells a success answer from an error answer by inspecting the raw JSON object before decoding.
 */
package ru.zenvinex.assistant.data.network.model.message.answer

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject

object MessageResponseModuleSerializer :
    JsonContentPolymorphicSerializer<AnswerResponseJson>(AnswerResponseJson::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<AnswerResponseJson> {
        // Only the key's presence counts: {"error": null} still yields AnswerErrorJson, because
        // JsonNull is not Kotlin null; without the key, MessageJson is used.
        return when (element.jsonObject["error"]) {
            null -> MessageJson.serializer()
            else -> AnswerErrorJson.serializer()
        }
    }
}
