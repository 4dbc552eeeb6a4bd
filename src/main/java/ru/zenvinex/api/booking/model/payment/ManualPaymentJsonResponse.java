/*
 * Payment response that adds a token (JSON key "token"), a redirect URL, an action, an amount and
 * a currency to the base response. It adapts the class to BaseResponseInterface by routing the
 * response status through the inherited status field. The action string drives three state checks,
 * while success is judged from the status alone.
 */
package ru.zenvinex.api.booking.model.payment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import ru.zenvinex.api.booking.model.BaseHttpResponse;
import ru.zenvinex.api.remote.models.BaseResponseInterface;

public class ManualPaymentJsonResponse extends BaseHttpResponse implements BaseResponseInterface, Serializable {

    @SerializedName("token")
    private String paymentToken;

    private String redirectUrl;

    private String action;

    private String amount;

    private String currency;

    public String getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    @Override
    public Integer getErrorCode() {
        // Always null, as is getErrorReason, so callers of the interface must accept a null
        // Integer here.
        return null;
    }

    @Override
    public String getErrorReason() {
        return null;
    }

    public String getPaymentToken() {
        return paymentToken;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    @Override
    public String getResponseStatus() {
        return getStatus();
    }

    public boolean isCompleted() {
        // Exact, case-sensitive literal matches; a null or unrecognised action makes isCompleted,
        // isNotPaid and isStopped all false.
        return "completed".equals(action);
    }

    public boolean isNotPaid() {
        return "not_paid".equals(action);
    }

    public boolean isStopped() {
        return "payment_stopped".equals(action);
    }

    @Override
    public boolean isSuccess() {
        // Calling equals on the literal means a null status gives false instead of throwing.
        return "success".equals(getResponseStatus());
    }

    @Override
    public void setResponseStatus(String responseStatus) {
        setStatus(responseStatus);
    }
}
