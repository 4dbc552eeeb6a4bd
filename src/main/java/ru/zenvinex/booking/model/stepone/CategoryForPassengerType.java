/*
 * Meal option list for one passenger type, read by Gson from the meal key and exposed by a single
 * getter.
 */
package ru.zenvinex.booking.model.stepone;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CategoryForPassengerType implements Serializable {

    @SerializedName("meal")
    private ArrayList<String> mMealList;

    public ArrayList<String> getMealList() {
        return mMealList;
    }


}
