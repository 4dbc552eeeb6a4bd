/*
 * Payment request body that pairs an auth token and a payment token with an integer amount, a
 * BankCard, the Details object and a checking URL, each under its own JSON key. All of these
 * fields are set by the constructor and can be replaced later through setters. The booking token
 * is not a constructor argument: a caller must attach it with setBookingToken before reading it
 * back, otherwise getBookingToken returns null.
 */
package ru.zenvinex.booking.model.payment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import ru.zenvinex.account.model.BankCard;
import ru.zenvinex.booking.model.steptwo.Details;

public class PayRequest implements Serializable {
    @SerializedName("auth_token")
    private String mAuthToken;
    @SerializedName("token")
    private String mPaymentToken;
    @SerializedName("amount")
    private int mAmount;
    @SerializedName("card")
    private BankCard mCard;
    @SerializedName("details")
    private Details mDetails;
    private String mBookingToken;
    @SerializedName("checking_url")
    private String mCheckingUrl;

    /**
     * The constructor leaves mBookingToken null, so it has to be set separately.
     */
    public PayRequest(String authToken, String token, int amount, BankCard card, Details details, String checkingUrl) {
        mAuthToken = authToken;
        mPaymentToken = token;
        mAmount = amount;
        mCard = card;
        mDetails = details;
        mCheckingUrl = checkingUrl;
    }

    public void setAuthToken(String authToken) {
        mAuthToken = authToken;
    }

    public void setToken(String token) {
        mPaymentToken = token;
    }

    public void setAmount(int amount) {
        mAmount = amount;
    }

    public void setCard(BankCard card) {
        mCard = card;
    }

    public void setDetails(Details details) {
        mDetails = details;
    }

    public void setCheckingUrl(String checkingUrl) {
        mCheckingUrl = checkingUrl;
    }

    public BankCard getCard() {
        return mCard;
    }

    public int getAmount() {
        return mAmount;
    }

    public String getBookingToken() {
        return mBookingToken;
    }

    public void setBookingToken(String bookingToken) {
        mBookingToken = bookingToken;
    }
}
