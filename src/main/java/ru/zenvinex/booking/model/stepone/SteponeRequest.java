/*
 * Request body for the first booking step, serialized by Gson with the token, passengers, promo
 * code, contact details and any additional fares.
 */
package ru.zenvinex.booking.model.stepone;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

import ru.zenvinex.booking.model.steptwo.Details;

public class SteponeRequest implements Serializable{
    /**
     * Constant version string written under "v" in every serialized request.
     */
    @SerializedName("v")
    private final String mApiVersion="2.0";
    @SerializedName("token")
    private String mToken;
    @SerializedName("passengers")
    private Passengers mPassengers;
    @SerializedName("promo_code")
    private String mPromoCode;
    @SerializedName("details")
    private Details mDetails;
    @SerializedName("additional_fares")
    private ArrayList<String> mAdditionalFares;

    public SteponeRequest(String token,Passengers passengers,String promoCode,Details details){
        mToken=token;
        mPassengers=passengers;
        mPromoCode=promoCode;
        mDetails=details;
        // Starts empty so setAdditionalFares can append at once, and the JSON carries an empty
        // array when nothing was added.
        mAdditionalFares=new ArrayList<>();
    }

    public String getToken() {
        return mToken;
    }

    public Details getDetails() {
        return mDetails;
    }

    /**
     * Appends to the list rather than replacing it, so a call with "a" followed by a call with "b"
     * leaves both entries.
     */
    public void setAdditionalFares(String... value) {
        mAdditionalFares.addAll(Arrays.asList(value));
    }

    public Passengers getPassengers() {
        return mPassengers;
    }
}
