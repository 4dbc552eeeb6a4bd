/*
 * Groups lookup tables keyed by string codes for airlines, cities, aircraft and stations, as Gson
 * fills them from one JSON object; the three station maps read the snake_case keys given in their
 * annotations.
 */
package ru.zenvinex.api.booking.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.HashMap

/**
 * Each map starts empty, so a key absent from the JSON leaves an empty map rather than null.
 */
class Codes : Serializable {
    val airlines: HashMap<String, AirlineJson> = HashMap()
    val cities: HashMap<String, City> = HashMap()
    val aircrafts: HashMap<String, String> = HashMap()

    @SerializedName("airports")
    val airportsJson: HashMap<String, AirportJson> = HashMap()

    @SerializedName("railway_stations")
    val railwayStationsJson: HashMap<String, RailwayStationJson> = HashMap()

    @SerializedName("bus_stations")
    val busStationsJson: HashMap<String, BusStationJson> = HashMap()
}
