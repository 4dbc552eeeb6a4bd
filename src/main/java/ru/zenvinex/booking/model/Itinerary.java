/*
 * Describes one itinerary segment: it extends Segment with a technical-stop airport code, the
 * cabin class, the additional-fare text, and baggage of type T. T is Baggage or String depending
 * on how ItineraryConverter reads the segment's JSON.
 */
package ru.zenvinex.booking.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import ru.zenvinex.booking.model.search.Segment;

public class Itinerary<T> extends Segment implements Serializable {

    @SerializedName("transit_segment")
    private String mTechnicalChangeAirportCode; // код аэропорта технической посадки


    @SerializedName("cabin_class")
    private String mCabinClass;// класс полета. эконом. бизнес

    private T mSegmentBaggage;

    @SerializedName("additional_fare")
    private String mAdditionalFare;

    public String getmCabinClass() {
        return mCabinClass;
    }

    public void setmCabinClass(String mCabinClass) {
        this.mCabinClass = mCabinClass;
    }

    public String getAdditionalFare() {
        return mAdditionalFare;
    }

    public T getSegmentBaggage() {
        return mSegmentBaggage;
    }

    public void setSegmentBaggage(T segmentBaggage) {
        mSegmentBaggage = segmentBaggage;
    }

    public String getTechnicalChangeAirportCode() {
        return mTechnicalChangeAirportCode;
    }
}
