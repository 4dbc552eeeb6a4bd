/*
 * Pairs a station name, read from the "railway_station" key, with its City.
 */
package ru.zenvinex.api.booking.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class RailwayStationJson(
    @SerializedName("railway_station") val stationName: String,
    val city: City
) : Serializable
