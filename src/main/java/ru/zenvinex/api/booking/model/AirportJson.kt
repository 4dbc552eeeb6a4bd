package ru.zenvinex.api.booking.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/** Модель данных для аэропорта. */
data class AirportJson(
    @SerializedName("airport") val airportFullName: String? = null,
    val city: City? = null,
) : Serializable
