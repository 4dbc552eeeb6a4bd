/*
 * Gson request body that carries the caller's token and a fixed version string under the key v.
 */
package ru.zenvinex.booking.model.rules;

import com.google.gson.annotations.SerializedName;

public class RulesGetRequest {

    @SerializedName("v")
    private final String mApiVersion = "2.0";

    @SerializedName("token")
    private String mToken;

    public RulesGetRequest(String token) {
        mToken = token;
    }
}
