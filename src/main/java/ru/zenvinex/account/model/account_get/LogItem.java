/*
 * Gson-mapped entry of the bonus log, describing one bonus change with its type, amount, time and
 * related order data.
 */
package ru.zenvinex.account.model.account_get;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LogItem implements Serializable {

    @SerializedName("type")
    private String mType;

    @SerializedName("change_amount")
    private int mChangeAmount;

    @SerializedName("time")
    private String mTime;

    @SerializedName("booking_token")
    private String mBookingToken;

    @SerializedName("order_number")
    private String mOrderNumber;

    @SerializedName("order_amount")
    private int mOrderAmount;

    @SerializedName("percent")
    private float mPercent;

    /**
     * Transient, so Gson neither reads nor writes it and Java serialization skips it. It stays
     * null until setDirections is called, and it comes back null after the object is serialized
     * and restored.
     */
    private transient String mDirections;

    public String getType(){
        return mType;
    }

    public int getChangeAmount() {
        return mChangeAmount;
    }

    public String getTime() {
        return mTime;
    }

    public String getBookingToken() {
        return mBookingToken;
    }

    public String getOrderNumber() {
        return mOrderNumber;
    }

    public int getOrderAmount() {
        return mOrderAmount;
    }

    public float getPercent() {
        return mPercent;
    }

    public String getDirections() {
        return mDirections;
    }

    public void setDirections(String directions) {
        mDirections = directions;
    }

}
