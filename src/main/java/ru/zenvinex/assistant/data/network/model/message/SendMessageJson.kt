/*
 * Serializable body carrying one message string under the JSON key message.
 */
package ru.zenvinex.assistant.data.network.model.message

import kotlinx.serialization.Serializable

@Serializable
internal class SendMessageJson(val message: String)
