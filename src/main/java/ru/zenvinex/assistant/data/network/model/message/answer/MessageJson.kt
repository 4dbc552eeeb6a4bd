package ru.zenvinex.assistant.data.network.model.message.answer

import kotlinx.datetime.Instant

import kotlinx.datetime.serializers.InstantIso8601Serializer

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoded when the response has no "error" key. data may be null, and both timestamps go through
 * InstantIso8601Serializer.
 */
@Serializable
class MessageJson(
    val id: String,
    @SerialName("chat_id")
    val chatId: String,
    val content: String,
    @Serializable(MessageModuleSerializer::class)
    val data: MessageInfoJson?,
    @SerialName("created_at")
    @Serializable(InstantIso8601Serializer::class)
    val createdDate: Instant,
    val role: String,
    @SerialName("updated_at")
    @Serializable(InstantIso8601Serializer::class)
    val updatedAt: Instant,
): AnswerResponseJson()
