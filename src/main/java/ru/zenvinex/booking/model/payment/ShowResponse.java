/*
 * Response holding an action string and a payment token parsed from JSON, plus a booking token
 * that the caller attaches afterwards.
 */
package ru.zenvinex.booking.model.payment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import ru.zenvinex.booking.model.BaseHttpResponse;

public class ShowResponse extends BaseHttpResponse implements Serializable {
    @SerializedName("action")
    private String mAction;
    @SerializedName("token")
    private String mPaymentToken;
    /**
     * No JSON key is assigned here, so after parsing this field stays null until setBookingToken
     * copies the value in, typically from the matching ShowRequest.
     */
    private String mBookingToken;

    public String getAction() {
        return mAction;
    }

    public String getBookingToken() {
        return mBookingToken;
    }

    public void setBookingToken(String bookingToken) {
        mBookingToken = bookingToken;
    }
}
