/*
 * Wraps the single description string that Gson reads from the description key.
 */
package ru.zenvinex.support_form.data.network.model

import com.google.gson.annotations.SerializedName

class TicketResultJson(
    @SerializedName("description")
    val description: String
)
