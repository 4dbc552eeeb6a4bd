/*
 * Root type for chat answers; MessageResponseModuleSerializer picks the concrete subclass by JSON
 * content.
 */
package ru.zenvinex.assistant.data.network.model.message.answer

import kotlinx.serialization.Serializable

@Serializable(with = MessageResponseModuleSerializer::class)
sealed class AnswerResponseJson
