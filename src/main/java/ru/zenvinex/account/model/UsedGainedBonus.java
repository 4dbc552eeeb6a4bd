/*
 * Gson-mapped pair of bonus amounts: the amount used and the amount gained from an order. Either
 * one is 0 when its field is absent.
 */
package ru.zenvinex.account.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UsedGainedBonus implements Serializable {

    @SerializedName("use_amount")
    private int mUsedAmount;
    @SerializedName("from_order_amount")
    private int mGainedAmount;

    public int getUsedAmount() {
        return mUsedAmount;
    }

    public int getGainedAmount() {
        return mGainedAmount;
    }

}
