package ru.zenvinex.assistant.data.network.model.message.answer

import dn.d_2

import jn.b_2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoded when the response has no "error" key. data may be null, and both timestamps go through
 * b_2.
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
    @Serializable(b_2::class)
    val createdDate: d_2,
    val role: String,
    @SerialName("updated_at")
    @Serializable(b_2::class)
    val updatedAt: d_2,
): AnswerResponseJson()
