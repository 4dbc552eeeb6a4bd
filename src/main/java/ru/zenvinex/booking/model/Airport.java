/*
 * Holds airport data parsed from JSON: the full name under "airport", a nested City under "city",
 * and coordinates.
 */
package ru.zenvinex.booking.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Airport implements Serializable {

    @SerializedName("airport")
    private String mAirportFullName; // полное название аэропорта
    private Coordinates mCoordinates; // координаты


    @SerializedName("city")
    private City mCity;

    public String getAirportFullName() {
        return mAirportFullName;
    }

    public void setAirportFullName(String airportFullName) {
        mAirportFullName = airportFullName;
    }

    public Coordinates getCoordinates() {
        return mCoordinates;
    }

    public void setCoordinates(Coordinates coordinates) {
        mCoordinates = coordinates;
    }

    public City getCity() {
        return mCity;
    }

    public void setCity(City city) {
        mCity = city;
    }
}
