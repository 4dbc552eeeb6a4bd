package ru.zenvinex.api.booking.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Модель данных для автовокзала. */
class BusStationJson(
    @SerializedName("airport") val busStationName: String,
    val city: City,
) : Serializable
