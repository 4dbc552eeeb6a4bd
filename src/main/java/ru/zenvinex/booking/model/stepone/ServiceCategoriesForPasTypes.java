/*
 * Gson-mapped meal options split by passenger type. The adult, child and infant keys each hold a
 * CategoryForPassengerType, and a type missing from the response leaves its getter returning null.
 */
package ru.zenvinex.booking.model.stepone;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ServiceCategoriesForPasTypes implements Serializable {

    @SerializedName("adult")
    private CategoryForPassengerType mAdultCategory;

    @SerializedName("child")
    private CategoryForPassengerType mChildCategory;

    @SerializedName("infant")
    private CategoryForPassengerType mInfantCategory;

    public CategoryForPassengerType getAdultCategory() {
        return mAdultCategory;
    }

    public CategoryForPassengerType getChildCategory() {
        return mChildCategory;
    }

    public CategoryForPassengerType getInfantCategory() {
        return mInfantCategory;
    }
}
