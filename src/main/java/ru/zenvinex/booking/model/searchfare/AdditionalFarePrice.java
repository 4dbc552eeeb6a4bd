/*
 * Gson-mapped price of an additional fare: one integer price per passenger type, the baggage list,
 * and the fare type string read from the additional_fare key. All fields are read-only through
 * getters.
 */
package ru.zenvinex.booking.model.searchfare;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import ru.zenvinex.booking.model.Baggage;

public class AdditionalFarePrice implements Serializable {

    /**
     * Prices stay 0 when their key is missing from the response, since Gson leaves absent int
     * fields at their default.
     */
    @SerializedName("adult")
    private int mAdultPrice;

    @SerializedName("child")
    private int mChildPrice;

    @SerializedName("infant")
    private int mInfantPrice;

    @SerializedName("baggages")
    private ArrayList<Baggage> mBaggageList;

    @SerializedName("additional_fare")
    private String mAdditionalFareType;

    public int getAdultPrice() {
        return mAdultPrice;
    }

    public int getChildPrice() {
        return mChildPrice;
    }

    public int getInfantPrice() {
        return mInfantPrice;
    }

    public ArrayList<Baggage> getBaggageList() {
        return mBaggageList;
    }

    public String getAdditionalFareType() {
        return mAdditionalFareType;
    }
}
