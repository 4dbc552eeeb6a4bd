/*
 * Request body that Gson writes as the fixed version v and the token given to the constructor.
 */
package ru.zenvinex.booking.model.searchfare;

import com.google.gson.annotations.SerializedName;

public class SearchFareRequest {

    @SerializedName("v")
    private final String mApiVersion = "2.0";

    @SerializedName("token")
    private String mToken;

    public SearchFareRequest(String token) {
        mToken = token;
    }
}
