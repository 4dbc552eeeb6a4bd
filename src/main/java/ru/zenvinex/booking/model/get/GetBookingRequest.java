/*
 * Serializable Gson request body with a booking token under "token" and the constant API version
 * "2.0" under "v".
 */
package ru.zenvinex.booking.model.get;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetBookingRequest implements Serializable {

    @SerializedName("token")
    private String mToken;
    @SerializedName("v")
    private final String mApiVersion = "2.0";

    public GetBookingRequest(String token) {
        mToken = token;
    }
}
