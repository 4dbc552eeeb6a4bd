/*
 * Gson-mapped bonus settings per tier, with one percent and threshold pair each for the regular,
 * gold and platinum tiers.
 */
package ru.zenvinex.account.model.account_get;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TypeSettings implements Serializable{

    @SerializedName("regular")
    private TypeSettinsItem mRegular;

    @SerializedName("gold")
    private TypeSettinsItem mGold;

    @SerializedName("platinum")
    private TypeSettinsItem mPlatinum;

    /**
     * Non-static inner class, so each item belongs to an outer TypeSettings instance; the percent
     * is a double and the threshold an int.
     */
    public class TypeSettinsItem implements Serializable{

        @SerializedName("percent")
        private double mPercent;

        @SerializedName("threshold")
        private int mTreshold;

        public double getPercent() {
            return mPercent;
        }

        public int getTreshold() {
            return mTreshold;
        }
    }

    public TypeSettinsItem getRegular() {
        return mRegular;
    }

    public TypeSettinsItem getGold() {
        return mGold;
    }

    public TypeSettinsItem getPlatinum() {
        return mPlatinum;
    }
}
