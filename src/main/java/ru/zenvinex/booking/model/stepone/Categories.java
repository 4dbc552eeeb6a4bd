/*
 * Holds the meal strings Gson reads from the meal key; the list is null when the key is absent,
 * and Available.isMealAvailable tests exactly that.
 */
package ru.zenvinex.booking.model.stepone;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Categories implements Serializable {

    @SerializedName("meal")
    private ArrayList<String> mMealList;

    public ArrayList<String> getMealList() {
        return mMealList;
    }
}
