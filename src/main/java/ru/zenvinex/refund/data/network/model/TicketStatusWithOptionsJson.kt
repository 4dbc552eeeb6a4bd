/*
 * Availability flag plus the refund OptionsJson; the class is open so other models can extend it.
 */
package ru.zenvinex.refund.data.network.model

import com.google.gson.annotations.SerializedName

open class TicketStatusWithOptionsJson(
    @SerializedName("available")
    val isAvailable: Boolean,
    @SerializedName("options")
    val options: OptionsJson
)
