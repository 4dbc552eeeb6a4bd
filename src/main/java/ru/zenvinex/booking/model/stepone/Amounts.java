/*
 * Gson wrapper that reads the categories object into AmountsCategories and exposes it read-only.
 */
package ru.zenvinex.booking.model.stepone;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Amounts implements Serializable {

    @SerializedName("categories")
    private AmountsCategories mAmountsCategories;

    public AmountsCategories getAmountsCategories() {
        return mAmountsCategories;
    }
}
