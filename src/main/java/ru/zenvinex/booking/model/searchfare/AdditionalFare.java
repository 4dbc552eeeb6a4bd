/*
 * Gson-mapped pair of alternative fares read from the basic and flex keys, each a SearchFare
 * exposed by a read-only getter.
 */
package ru.zenvinex.booking.model.searchfare;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AdditionalFare implements Serializable {

    @SerializedName("basic")
    private SearchFare mBasicAdditionalFare;

    @SerializedName("flex")
    private SearchFare mFlexAdditionalFare;

    public SearchFare getBasicAdditionalFare() {
        return mBasicAdditionalFare;
    }

    public SearchFare getFlexAdditionalFare() {
        return mFlexAdditionalFare;
    }
}
