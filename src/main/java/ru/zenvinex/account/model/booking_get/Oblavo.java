/*
 * Holds a single string read from the "online_reg_state" key and exposes it read-only.
 */
package ru.zenvinex.account.model.booking_get;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Oblavo implements Serializable {

    @SerializedName("online_reg_state")
    private String mOnlineRegState;

    public String getOnlineRegState() {
        return mOnlineRegState;
    }

}
