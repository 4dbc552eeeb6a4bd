/*
 * Request body for creating a chat, serialized with kotlinx.serialization under snake_case or
 * short key names.
 */
package ru.zenvinex.assistant.data.network.model.chat

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A null clientId is written as an explicit JSON null under the library's default settings.
 */
@Serializable
internal class CreateChatRequestJson(
    @SerialName("client_id") val clientId: String?,
    @SerialName("lang") val langCode: String,
    @SerialName("country") val countryCode: String,
    @SerialName("currency") val currencyCode: String,
)
