/*
 * Gson-mapped account from the account payload, holding the email plus nested bonus, profile and
 * order objects; it has only getters, so every field comes from deserialization.
 */
package ru.zenvinex.account.model.account_get;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Account implements Serializable{

    @SerializedName("email")
    private String mEmail;
    @SerializedName("bonus")
    private Bonus mBonus;
    @SerializedName("profile")
    private Profile mProfile;
    @SerializedName("orders")
    private ArrayList<Order> mOrders;

    public String getEmail() {
        return mEmail;
    }

    public Bonus getBonus() {
        return mBonus;
    }

    public Profile getProfile() {
        return mProfile;
    }

    /**
     * Returns the stored list itself, not a copy, and it is null when the JSON had no "orders"
     * key.
     */
    public ArrayList<Order> getOrders() {
        return mOrders;
    }
}
