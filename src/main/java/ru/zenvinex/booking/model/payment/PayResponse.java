/*
 * Payment answer read through getters only: the payment token, an action string, the redirect URL
 * and redirect parameters. The amount and currency are also strings. Fields come from JSON on top
 * of whatever BaseHttpResponse holds. Because nothing sets these fields, their values depend
 * entirely on deserialization, and any key missing from the payload reads back as null.
 */
package ru.zenvinex.booking.model.payment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import ru.zenvinex.booking.model.BaseHttpResponse;

public class PayResponse extends BaseHttpResponse implements Serializable {

    @SerializedName("token")
    private String mPaymentToken;
    @SerializedName("action")
    private String mAction;
    /**
     * The amount is kept as a String here, although PayRequest sends it as an int, so callers must
     * convert it before doing arithmetic.
     */
    @SerializedName("amount")
    private String mAmount;
    @SerializedName("currency")
    private String mCurrency;
    @SerializedName("redirect_url")
    private String mRedirectUrl;
    @SerializedName("redirect_params")
    private String mRedirectParams;

    public String getPaymentToken() {
        return mPaymentToken;
    }

    public String getAction() {
        return mAction;
    }

    public String getAmount() {
        return mAmount;
    }

    public String getCurrency() {
        return mCurrency;
    }

    public String getRedirectUrl() {
        return mRedirectUrl;
    }

    public String getRedirectParams() {
        return mRedirectParams;
    }
}
