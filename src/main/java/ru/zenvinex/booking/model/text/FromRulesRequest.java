/*
 * Request body for a rules text: the constructor argument becomes the "name" field, and "v" is
 * always sent as "2.0".
 */
package ru.zenvinex.booking.model.text;

import com.google.gson.annotations.SerializedName;

public class FromRulesRequest{

    @SerializedName("name")
    private String mServiceName;
    @SerializedName("v")
    private final String mApiVersion = "2.0";

    public FromRulesRequest(String baggage) {
        mServiceName = baggage;
    }
}
