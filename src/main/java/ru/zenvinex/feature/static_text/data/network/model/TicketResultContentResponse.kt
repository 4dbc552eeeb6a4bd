/*
 * Holds the single description text of a ticket result, read from the "description" key.
 */
package ru.zenvinex.feature.static_text.data.network.model

import com.google.gson.annotations.SerializedName

internal class TicketResultContentResponse(
    @SerializedName("description")
    val description: String,
)
