package ru.zenvinex.api.booking.model.milarex

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Uses the same "pan" and "airline" keys as TelmeRo. airlineName is read from its own name.
 */
data class TelmeRoFull (
        val pan: String? = "",
        @SerializedName("airline")
        val airlineCode: String? = "",
        val airlineName: String? = null
): Serializable
