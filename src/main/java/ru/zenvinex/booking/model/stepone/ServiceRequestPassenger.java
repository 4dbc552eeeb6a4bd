/*
 * One service requested for a passenger, holding the service value, its category name, and
 * confirmations listing itinerary segment strings. PassengerResponse matches the category against
 * meal and returns the service value as the meal code.
 */
package ru.zenvinex.booking.model.stepone;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ServiceRequestPassenger implements Serializable {

    @SerializedName("service")
    private String mService;

    @SerializedName("confirmations")
    private Confirmations mConfirmations;

    @SerializedName("category")
    private String mCategoryName;

    public Confirmations getConfirmations() {
        return mConfirmations;
    }

    public String getService() {
        return mService;
    }

    public String getCategoryName() {
        return mCategoryName;
    }

    public void setService(String service) {
        mService = service;
    }

    public void setCategoryName(String categoryName) {
        mCategoryName = categoryName;
    }

    /**
     * Non-static inner class, so each instance belongs to an enclosing ServiceRequestPassenger; it
     * holds only the list read from itinerary_segments.
     */
    public class Confirmations implements Serializable {

        @SerializedName("itinerary_segments")
        private ArrayList<String> mItinerarySegments;

        public ArrayList<String> getItinerarySegments() {
            return mItinerarySegments;
        }
    }

}
