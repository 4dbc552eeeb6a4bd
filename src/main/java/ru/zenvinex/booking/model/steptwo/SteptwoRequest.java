/*
 * Request body for the second booking step, combining the token, contact details, passengers,
 * free-refund flag, notify choice, insurance code and payment. Online registration and the bonus
 * are optional and are set later through setters. The constructor derives the checking URL from
 * the token.
 */
package ru.zenvinex.booking.model.steptwo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import ru.zenvinex.booking.model.prebooking.ZendaRio;

public class SteptwoRequest implements Serializable {
    /**
     * Constant version string written under "v" in every request.
     */
    @SerializedName("v")
    private final String mApiVersion="2.0";
    @SerializedName("token")
    private String mToken;
    @SerializedName("details")
    private Details mDetails;
    @SerializedName("passengers")
    private Passengers mPassengers;
    @SerializedName("free_refund")
    private boolean mFreeRefund;
    @SerializedName("notify")
    private String mNotify;
    @SerializedName("insurance_code")
    private String mInsureanceCode;
    @SerializedName("payment")
    private PaymentRequest mPayment;
    @SerializedName("online_reg")
    private ZendaRio mZendaRio;
    @SerializedName("bonus")
    private Bonus mBonus;
    @SerializedName("checking_url")
    private String mCheckingUrl;

    public SteptwoRequest(String token, Details details, Passengers passengers, boolean freeRefund, String notify, String insureanceCode, PaymentRequest payment) {
        mToken = token;
        mDetails = details;
        mPassengers=passengers;
        mFreeRefund = freeRefund;
        mNotify = notify;
        mInsureanceCode = insureanceCode;
        mPayment = payment;
        // The checking URL is a fixed base address with the token appended, so a null token ends
        // the URL with the text "null".
        mCheckingUrl="https://www.booking-site.example/checking/"+token;
    }
    /**
     * Each call replaces any earlier bonus; without a call, the bonus field stays null.
     */
    public void setBonusPointsToUse(int value)
    {
        mBonus=new Bonus(value);
    }
    public PaymentRequest getPayment()
    {
        return mPayment;
    }

    public String getCheckingUrl() {
        return mCheckingUrl;
    }

    public void setZendaRio(ZendaRio registration){
        mZendaRio=registration;
    }

    public Passengers getPassengers() {
        return mPassengers;
    }

    /**
     * Serializes as an object holding only use_amount, the number of bonus points passed to
     * setBonusPointsToUse.
     */
    private class Bonus implements Serializable{
        @SerializedName("use_amount")
        private int bonusPointsUseAmount;

        public Bonus(int amount){
            bonusPointsUseAmount=amount;
        }
    }

    public Details getDetails() {
        return mDetails;
    }

    public String getToken() {
        return mToken;
    }
}
