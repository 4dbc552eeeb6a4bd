/*
 * Request that sends the auth token and the payment token under "auth_token" and "token". It also
 * carries the booking token so that the caller can keep it with the request.
 */
package ru.zenvinex.booking.model.payment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShowRequest implements Serializable {
    @SerializedName("auth_token")
    private String mAuthToken;
    @SerializedName("token")
    private String mPaymentToken;
    private String mBookingToken;

    public ShowRequest(String authToken, String paymentToken, String bookingToken) {
        mAuthToken = authToken;
        mPaymentToken = paymentToken;
        mBookingToken = bookingToken;
    }

    public String getPaymentToken() {
        return mPaymentToken;
    }

    public String getBookingToken() {
        return mBookingToken;
    }
}
