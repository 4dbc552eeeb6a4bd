/*
 * One leg of a search: departure, arrival and date, all kept as strings, serialized to JSON under
 * those three keys.
 */
package ru.zenvinex.booking.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Part implements Serializable {

    @SerializedName("departure")
    private String mDeparture;

    @SerializedName("arrival")
    private String mArrival;

    @SerializedName("date")
    private String mDate;

    /**
     * Gson and callers that use setters need this no-argument constructor; without it every field
     * starts null.
     */
    public Part() {
    }

    /**
     * Stores the values exactly as given. Nothing validates or parses them, including the date
     * format.
     */
    public Part(String mDeparture, String mArrival, String mDate) {
        this.mDeparture = mDeparture;
        this.mArrival = mArrival;
        this.mDate = mDate;
    }

    public String getDeparture() {
        return mDeparture;
    }

    public String getArrival() {
        return mArrival;
    }

    public String getDate() {
        return mDate;
    }

    public void setDeparture(String departure) {
        mDeparture = departure;
    }

    public void setArrival(String arrival) {
        mArrival = arrival;
    }

    public void setDate(String date) {
        mDate = date;
    }

}
