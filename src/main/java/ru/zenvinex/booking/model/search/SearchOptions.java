/*
 * Gson-serialized options block of a search request: cabin class and client version are set per
 * instance, while agent, tag and client name are constants sent with every instance.
 */
package ru.zenvinex.booking.model.search;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SearchOptions implements Serializable {

    @SerializedName(value = "client_version")
    private String mClientVersion;

    @SerializedName(value = "agent")
    private final String mAgent = "kup747";

    @SerializedName(value = "tag")
    private final String mTag = "mob1000";

    @SerializedName(value = "cabin_class")
    private String mCabinType;

    @SerializedName(value = "client_name")
    private final String mClientName = "android";

    public SearchOptions() {

    }

    public SearchOptions(String cabinType) {
        this.mCabinType = cabinType;
    }

    /**
     * Returns the cabin class given to the constructor, or null when the no-argument constructor
     * was used.
     */
    public String getmCabinType() {
        return mCabinType;
    }

    public void setClientVersion(String clientVersion) {
        mClientVersion = clientVersion;
    }
}
