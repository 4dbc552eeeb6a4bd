/*
 * Gson wrapper whose single options key maps to OptionsJson.
 */
package ru.zenvinex.refund.data.network.model

import com.google.gson.annotations.SerializedName

class TicketsJson(
    @field:SerializedName("options")
    val options: OptionsJson
)
