/*
 * Passenger counts by category, read from or written to the "adult", "child" and "infant" JSON
 * keys.
 */
package ru.zenvinex.booking.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PassengersCount implements Serializable {

    @SerializedName("adult")
    private int mAdults;

    @SerializedName("child")
    private int mChildren;

    @SerializedName("infant")
    private int mInfants;

    public PassengersCount() {

    }

    public PassengersCount(int mAdults, int mChildren, int mInfants) {
        this.mAdults = mAdults;
        this.mChildren = mChildren;
        this.mInfants = mInfants;
    }

    /**
     * Sums all three categories, so infants are counted too; for example, 2 adults, 1 child and 1
     * infant give 4. Each count defaults to 0 when missing.
     */
    public int getTotalPassengersCount() {
        return mAdults + mChildren + mInfants;
    }

    public int getAdults() {
        return mAdults;
    }

    public int getChildren() {
        return mChildren;
    }

    public int getInfants() {
        return mInfants;
    }
}
