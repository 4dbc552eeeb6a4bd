/*
 * Holds the error text of an answer whose JSON contains an "error" key.
 */
package ru.zenvinex.assistant.data.network.model.message.answer

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("AnswerErrorJson")
class AnswerErrorJson(
    val error : String
): AnswerResponseJson()
