/*
 * Response to chat creation, where the id and state arrive inside a nested chat object.
 */
package ru.zenvinex.assistant.data.network.model.chat

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal class CreateChatResponseJson(
    val chat: DataJson,
) {

    /**
     * Reads chat_id and state from inside the chat object.
     */
    @Serializable
    class DataJson(
        @SerialName("chat_id") val chatId: String,
        val state: String,
    )
}
