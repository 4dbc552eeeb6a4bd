/*
 * Account order that adds an id, an amount and booking times to the ticket fields inherited from
 * the base ticket response. Gson fills the fields, and setters let callers replace each value
 * afterwards.
 */
package ru.zenvinex.account.model.account_get;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import ru.zenvinex.booking.model.BaseTicketResponse;

public class Order extends BaseTicketResponse implements Serializable{

    @SerializedName("id")
    private String mId;

    @SerializedName("amount")
    private int mAmount;

    /**
     * Both booking times stay as the raw strings from the JSON; no date parsing happens here.
     */
    @SerializedName("booking_created_at")
    private String mBookingCreatedAt;

    @SerializedName("booked_until")
    private String mBookedUntil;

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public int getAmount() {
        return mAmount;
    }

    public void setAmount(int amount) {
        mAmount = amount;
    }

    public String getBookingCreatedAt() {
        return mBookingCreatedAt;
    }

    public void setBookingCreatedAt(String bookingCreatedAt) {
        mBookingCreatedAt = bookingCreatedAt;
    }

    public String getBookedUntil() {
        return mBookedUntil;
    }

    public void setBookedUntil(String bookedUntil) {
        mBookedUntil = bookedUntil;
    }
}
