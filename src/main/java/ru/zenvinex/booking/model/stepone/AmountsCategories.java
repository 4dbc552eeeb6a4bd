/*
 * Holds the integer Gson reads from the meal key; it stays 0 when the key is absent.
 */
package ru.zenvinex.booking.model.stepone;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AmountsCategories implements Serializable {

    @SerializedName("meal")
    private int mMealAmountRuble;

    public int getMealAmount() {
        return mMealAmountRuble;
    }
}
