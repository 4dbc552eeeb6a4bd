/*
 * Wraps a total whose getter divides by 100 with integer division, so 9950 gives 99.
 */
package ru.zenvinex.account.model.booking_get;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Price implements Serializable {

    @SerializedName("total")
    private int mTotal;

    public int getTotal() {
        return mTotal / 100;
    }

}
