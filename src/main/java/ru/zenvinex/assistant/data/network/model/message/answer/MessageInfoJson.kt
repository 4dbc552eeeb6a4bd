/*
 * Base for message payloads, which MessageModuleSerializer decodes by their "kind" field.
 */
package ru.zenvinex.assistant.data.network.model.message.answer

import kotlinx.serialization.Serializable

@Serializable(MessageModuleSerializer::class)
sealed class MessageInfoJson {
    abstract val kind:String
}
