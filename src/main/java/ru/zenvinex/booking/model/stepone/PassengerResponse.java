/*
 * A passenger as returned by the server, adding the like and id keys and a list of service
 * requests. hasMealService and getMealCode both search that list for the first request whose
 * category name is meal.
 */
package ru.zenvinex.booking.model.stepone;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Inherits Passenger's equals and hashCode, so like, id and service requests play no part in
 * equality.
 */
public class PassengerResponse extends Passenger implements Serializable {

    @SerializedName("like")
    private String mLike;

    @SerializedName("id")
    private String mId;

    @SerializedName("service_requests")
    private ArrayList<ServiceRequestPassenger> mServiceRequestPassenger;


    public PassengerResponse(String like,
                             String gender,
                             String first_name,
                             String last_name,
                             String middle_name,
                             String birthday,
                             String id,
                             String email,
                             String country) {
        // Only the like and id values are stored beyond the fields passed on to Passenger.
        super(gender,first_name, last_name, middle_name, birthday, country);
        mLike = like;
        mId = id;
    }

    public String getLike() {
        return mLike;
    }

    public String getId() {
        return mId;
    }

    public ArrayList<ServiceRequestPassenger> getServiceRequestPassenger() {
        return mServiceRequestPassenger;
    }

    public void setServiceRequestPassenger(ArrayList<ServiceRequestPassenger> serviceRequestPassenger) {
        mServiceRequestPassenger = serviceRequestPassenger;
    }

    /**
     * A null list gives false; each category name must be non-null, since equals is called on it.
     */
    public boolean hasMealService() {
        if (mServiceRequestPassenger != null) {
            for (int i = 0; i < mServiceRequestPassenger.size(); i++)
                if (mServiceRequestPassenger.get(i).getCategoryName().equals("meal")) return true;
        }
        return false;
    }

    /**
     * Returns the service of the first meal request, or standard when none exists. Unlike
     * hasMealService, it iterates the list without a null check, so the list must be set.
     */
    public String getMealCode() {

        for (ServiceRequestPassenger serviceRequestPassenger1 : mServiceRequestPassenger) {
            if (serviceRequestPassenger1.getCategoryName().equals("meal")) {
                return serviceRequestPassenger1.getService();
            }
        }

        return "standard";
    }
}
