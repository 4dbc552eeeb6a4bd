/*
 * Payment block of a booking response: a partial-payment flag, a payment type, a status, a
 * redirect URL with structured redirect parameters, and an account prefix. Most values are
 * read-only once parsed. The payment type and the account prefix can also be overwritten through
 * their setters.
 */
package ru.zenvinex.booking.model.prebooking;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import ru.zenvinex.booking.model.steptwo.RedirectParams;

public class Payment implements Serializable {
    @SerializedName("partial_payment")
    private boolean mPartialPayment;
    @SerializedName("payment_type")
    private String mPaymentType;
    @SerializedName("redirect_url")
    private String mRedirectUrl;
    @SerializedName("status")
    private String mStatus;
    /**
     * These parameters are parsed into a RedirectParams object, whereas PayResponse keeps its
     * "redirect_params" as a plain string.
     */
    @SerializedName("redirect_params")
    private RedirectParams mRedirectParams;
    @SerializedName("rapida_account_prefix")
    private String mRapidaAccountPrefix;

    public Payment() {
    }

    public String getStatus() {
        return mStatus;
    }

    /**
     * The flag defaults to false when "partial_payment" is absent from the JSON.
     */
    public boolean isPartialPayment() {
        return mPartialPayment;
    }

    public String getPaymentType() {
        return mPaymentType;
    }

    public String getRedirectUrl() {
        return mRedirectUrl;
    }

    public RedirectParams getRedirectParams() {
        return mRedirectParams;
    }

    public void setPaymentType(String paymentType) {
        mPaymentType = paymentType;
    }

    public String getRapidaAccountPrefix() {
        return mRapidaAccountPrefix;
    }

    public void setRapidaAccountPrefix(String rapidaAccountPrefix) {
        mRapidaAccountPrefix = rapidaAccountPrefix;
    }
}
