/*
 * Gson request body that sends a booking token under the JSON key "token" and the fixed API
 * version "2.0" under "v".
 */
package ru.zenvinex.booking.model.checking;

import com.google.gson.annotations.SerializedName;

public class CheckingRequest {

    @SerializedName("token")
    private String mToken;
    @SerializedName("v")
    private final String mApiVersion = "2.0";

    public CheckingRequest(String token) {
        mToken = token;
    }
}
