/*
 * Gson-mapped service availability holding the general category lists and the per-passenger-type
 * lists.
 */
package ru.zenvinex.booking.model.stepone;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Available implements Serializable {

    @SerializedName("categories")
    private Categories mCategories;

    @SerializedName("categories_for_passenger_types")
    private ServiceCategoriesForPasTypes mServiceCategoriesForPasTypes;

    public Categories getCategories() {
        return mCategories;
    }

    public ServiceCategoriesForPasTypes getServiceCategoriesForPasTypes() {
        return mServiceCategoriesForPasTypes;
    }

    /**
     * True when the categories object carries a meal list, even an empty one. Categories must be
     * non-null for this call to succeed.
     */
    public boolean isMealAvailable() {
        return getCategories().getMealList() != null;
    }
}
