/*
 * Common Gson-mapped envelope for account responses, holding the status, error code and reason. It
 * also carries the raw text and parsed JSON, attached through setters, and serves as a
 * BookingResult.
 */
package ru.zenvinex.account.model;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import ru.zenvinex.booking.result.BookingResult;

public class BaseAccountResponse implements Serializable, BookingResult {
    @SerializedName("status")
    private String mStatus;

    /**
     * Stays 0 when the response has no "code" field.
     */
    @SerializedName("code")
    private int mErrorCode;

    @SerializedName("reason")
    private String mErrorReason;

    /**
     * responseRaw and responseJson are protected, so subclasses can read them directly.
     */
    protected String responseRaw;
    protected JsonObject responseJson;

    public JsonObject getResponseJson() {
        return responseJson;
    }

    public void setResponseJson(JsonObject responseJson) {
        this.responseJson = responseJson;
    }

    public String getResponseRaw() {
        return responseRaw;
    }

    public void setResponseRaw(String responseRaw) {
        this.responseRaw = responseRaw;
    }

    public String getStatus() {
        return mStatus;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorReason() {
        return mErrorReason;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

    public void setErrorCode(int errorCode) {
        mErrorCode = errorCode;
    }

    public void setErrorReason(String errorReason) {
        mErrorReason = errorReason;
    }
}
