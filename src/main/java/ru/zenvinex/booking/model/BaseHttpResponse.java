/*
 * Common base for the backend's JSON responses. Gson fills the annotated fields: status, the
 * echoed search request, agent, code lookup tables, the "error" text and the birthday flag. The
 * parsed JSON tree, raw body, HTTP code and optional PDF bytes are attached through setters. It
 * implements BookingResult, so any response can be passed where a result is expected. Subclasses
 * such as BaseTicketResponse add their own fields and can reach mSearchRequest, responseJson,
 * responseRaw and responseCode directly because those are protected.
 */
package ru.zenvinex.booking.model;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import ru.zenvinex.booking.result.BookingResult;
import ru.zenvinex.booking.model.search.SearchRequest;

public class BaseHttpResponse implements Serializable, Cloneable, BookingResult {

    @SerializedName("status")
    private String mStatus;

    @SerializedName("search")
    protected SearchRequest mSearchRequest;

    @SerializedName("agent")
    private String mAgent;

    @SerializedName("codes")
    private Codes mCodes;

    @SerializedName("error")
    private String errorDescription;

    @SerializedName("birthday_required")
    private boolean mBirthdayRequired; // требуется ли дата рождения

    /**
     * Marked transient, so Java serialization drops it; Gson also skips transient fields by
     * default. After deserializing, this value is null until setResponseJson is called again.
     */
    protected transient JsonObject responseJson;
    protected String responseRaw;
    protected int responseCode;
    private byte[] mPdfRawBytes;

    public int getResponseCode() {
        return responseCode;
    }

    public String getStatus() {
        return mStatus;
    }

    public SearchRequest getSearchRequest() {
        return mSearchRequest;
    }

    public String getAgent() {
        return mAgent;
    }

    public Codes getCodes() {
        return mCodes;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public JsonObject getResponseJson() {
        return responseJson;
    }

    public String getResponseRaw() {
        return responseRaw;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

    public void setSearchRequest(SearchRequest searchRequest) {
        mSearchRequest = searchRequest;
    }

    public void setAgent(String agent) {
        mAgent = agent;
    }

    public void setCodes(Codes codes) {
        mCodes = codes;
    }

    /**
     * Writes the same mStatus field as setStatus, so either setter replaces the value the other
     * one wrote.
     */
    public void setResponseStatus(String status) {
        mStatus = status;
    }

    public void setErrorDescription(String description) {
        errorDescription = description;
    }

    public void setResponseJson(JsonObject responseJson) {
        this.responseJson = responseJson;
    }

    public void setResponseRaw(String responseRaw) {
        this.responseRaw = responseRaw;
    }

    /**
     * Stores the caller's array reference without copying it, so later changes to that array show
     * through getPdfRawBytes.
     */
    public void setPdfRawBytes(byte[] bytes) {
        mPdfRawBytes = bytes;
    }

    public byte[] getPdfRawBytes() {
        return mPdfRawBytes;
    }

    /**
     * Returns false when "birthday_required" is absent from the JSON, because that is the default
     * for a boolean.
     */
    public boolean isBirthdayRequired() {
        return mBirthdayRequired;
    }
}
