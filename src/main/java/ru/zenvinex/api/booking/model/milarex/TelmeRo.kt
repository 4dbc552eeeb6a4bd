/*
 * Holds a "pan" value and an airline code, read by Gson from the "pan" and "airline" keys.
 */
package ru.zenvinex.api.booking.model.milarex

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TelmeRo(
        @SerializedName("pan")
        val pan: String? = "",
        @SerializedName("airline")
        val airlineCode: String? = ""
) : Serializable
