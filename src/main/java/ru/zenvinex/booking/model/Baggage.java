/*
 * Holds the baggage allowance parsed from a JSON "baggage" object. It separates checked baggage
 * from carry-on, gives a weight and piece count for each, and keeps the raw "raw" text alongside.
 * The class is read-only: it has getters but no setters, so values come only from deserialization.
 */
package ru.zenvinex.booking.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Baggage implements Serializable {

    @SerializedName("raw")
    private String mRawBaggage;

    @SerializedName("weight")
    private int mWeightForBigBaggage; // вес для чемодана
    @SerializedName("hand_weight")
    private int mWeightForCarryon; // вес для ручной клади
    @SerializedName("places")
    private int mPlaceCountForBigBaggage = -1; // количество мест
    @SerializedName("hand_places")
    private int mPlaceCountForCarryon; // количество мест для ручной клади
    @SerializedName("hand_united")
    private boolean isCarrionUnited;


    public int getPlaceCountForBigBaggage() {
        return mPlaceCountForBigBaggage;
    }

    public int getWeightForBigBaggage() {
        return mWeightForBigBaggage;
    }

    public int getWeightForCarryon() {
        return mWeightForCarryon;
    }

    public int getPlaceCountForCarryon() {
        return mPlaceCountForCarryon;
    }

    public boolean isCarrionUnited() {
        return isCarrionUnited;
    }

    public String getRawBaggage() {
        return mRawBaggage;
    }
}
