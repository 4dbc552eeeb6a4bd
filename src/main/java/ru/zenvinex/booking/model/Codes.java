/*
 * Holds the lookup tables from a response's "codes" object. Each map is keyed by the JSON object's
 * own keys and resolves them to an Airline, City, Airport or, for aircraft, a plain string. A
 * missing section leaves its map null rather than empty, and the getters return the live maps.
 */
package ru.zenvinex.booking.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;

public class Codes implements Serializable {

    @SerializedName("airlines")
    private HashMap<String, Airline> mAirlines;
    @SerializedName("cities")
    private HashMap<String, City> mCities;
    @SerializedName("airports")
    private HashMap<String, Airport> mAirports;
    @SerializedName("aircrafts")
    private HashMap<String, String> mAircrafts;

    public HashMap<String, Airline> getAirlines() {
        return mAirlines;
    }

    public HashMap<String, City> getCities() {
        return mCities;
    }

    public HashMap<String, Airport> getAirports() {
        return mAirports;
    }

    public HashMap<String, String> getAircrafts() {
        return mAircrafts;
    }

}
