/*
 * Holds the pan and airline code of the mileage card nested under mileage_card in PassengerJson.
 */
package ru.zenvinex.booking.data.network.model.passengers_group

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor, and a key missing
 * from the JSON leaves an empty string.
 */
class TelmeRoJson(
        @field:SerializedName("pan")
        val pan: String? = "",

        @field:SerializedName("airline")
        val airlineCode: String? = ""
)
