/*
 * Base class for account requests; every instance serializes the API version field "v" as "2.0".
 */
package ru.zenvinex.account.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseAccountRequest implements Serializable {

    @SerializedName("v")
    private String mApiVersion;

    public BaseAccountRequest() {
        mApiVersion = "2.0";
    }

}
