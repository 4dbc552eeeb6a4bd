/*
 * Models a chat-history JSON reply as one wrapped chat carrying its id, state, nullable title and
 * message list.
 */
package ru.zenvinex.assistant.data.network.model.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.zenvinex.assistant.data.network.model.message.answer.MessageJson

@Serializable
internal class HistoryMessagesResponse(val chat: ChatJson) {

    @Serializable
    internal class ChatJson(
        @SerialName("chat_id")
        val chatId: String,
        val state: String,
        val title: String?,
        val messages: List<MessageJson>,
    )
}
