/*
 * Gson target for a rules-text reply, keeping the "status" string and the "content" HTML unparsed;
 * both stay null when their keys are missing, since the constructor sets nothing.
 */
package ru.zenvinex.booking.model.text;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import ru.zenvinex.booking.result.BookingResult;

public class FromRulesResponse implements Serializable, BookingResult {

    @SerializedName("status")
    private String mStatus;
    @SerializedName("content")
    private String mRawHtml;


    public FromRulesResponse() {

    }

    public String getStatus() {
        return mStatus;
    }

    public String getRawHtml() {
        return mRawHtml;
    }
}
