/*
 * Gson lookup maps from string keys to airport, city, airline and railway station info objects,
 * while the aircrafts map holds plain strings; it forms the codes part of
 * GroupedTicketsJsonResponse.
 */
package ru.zenvinex.refund.data.network.model

import com.google.gson.annotations.SerializedName

class CodesJson(
    @SerializedName("airports")
    val airports: HashMap<String, AirportInfoJson>,
    @SerializedName("cities")
    val cities: HashMap<String, CityInfoJson>,
    @SerializedName("airlines")
    val airlines: HashMap<String, AirlineInfoJson>,
    @SerializedName("aircrafts")
    val aircrafts: Map<String, String>,
    @SerializedName("railway_stations")
    val railwayStationsJson: HashMap<String, RailwayStationInfoJson>
)
