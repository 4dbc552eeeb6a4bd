/*
 * Holds a city name and its country name parsed from JSON. It also receives several ru_* string
 * variants of the city name, which Gson fills by their exact field names.
 */
package ru.zenvinex.booking.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class City implements Serializable {

    @SerializedName("country")
    private String mCountryName;

    @SerializedName("city")
    private String mCityName;

    /**
     * The ru_* fields have no accessors in this class, so they are populated by Gson but not
     * readable through this API.
     */
    private String ru_from;
    private String ru_where;
    private String ru_through;
    private String ru_in;
    private String ru_dative;
    private String ru_instrumental;


    public String getCityName() {
        return mCityName;
    }

    public void setCityName(String cityName) {
        mCityName = cityName;
    }

    public String getCountryName() {
        return mCountryName;
    }

    public void setCountryName(String countryName) {
        mCountryName = countryName;
    }
}
