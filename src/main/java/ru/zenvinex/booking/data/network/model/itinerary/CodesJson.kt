/*
 * Gson model of lookup tables keyed by code strings, which map airports, cities, airlines,
 * aircraft and railway stations to their details.
 */
package ru.zenvinex.booking.data.network.model.itinerary

import com.google.gson.annotations.SerializedName

class CodesJson(
        @SerializedName("airports") val airports: HashMap<String, AirportInfoJson>,
        @SerializedName("cities") val cities: HashMap<String, CityInfoJson>,
        @SerializedName("airlines") val airlines: HashMap<String, AirlineInfoJson>,
        @SerializedName("aircrafts") val aircrafts: Map<String, String>,
        @SerializedName("railway_stations") val railwayStationsJson: HashMap<String, RailwayStationInfoJson>
)
