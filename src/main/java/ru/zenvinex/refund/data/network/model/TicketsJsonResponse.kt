/*
 * API response, extending ApiResponse, that carries a list of TicketJson under the "tickets" key.
 */
package ru.zenvinex.refund.data.network.model

import api.response.ApiResponse
import com.google.gson.annotations.SerializedName

class TicketsJsonResponse(
    @SerializedName("tickets")
    val tickets: List<TicketJson>
) : ApiResponse()
