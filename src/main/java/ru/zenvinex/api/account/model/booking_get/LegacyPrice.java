/*
 * Gson-mapped price whose getTotal reports the raw "total" field divided by 100.
 */
package ru.zenvinex.api.account.model.booking_get;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LegacyPrice implements Serializable {

    @SerializedName("total")
    private int mTotal;

    public int getTotal() {
        // Integer division truncates, so a raw 12345 yields 123 and a raw 99 yields 0.
        return mTotal / 100;
    }

}
