/*
 * Ticket search payload whose JSON "value" object decodes into data as a SearchResponse.
 */
package ru.zenvinex.assistant.data.network.model.message.answer

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

import ru.zenvinex.search.data.network.model.SearchResponse

/**
 * Picked when "kind" is "ticket_search", so kind keeps that string.
 */
@Serializable
class SearchTicketJson(
    override val kind: String,
    @SerialName("value")
    val data: SearchResponse
): MessageInfoJson()
