/*
 * Holds three strings that Gson reads from the JSON keys MD, PaReq and TermUrl. There are no
 * setters, so the fields are filled only by deserialization.
 */
package ru.zenvinex.api.booking.model.steptwo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RedirectParams implements Serializable {
    @SerializedName("MD")
    private String mMD;

    @SerializedName("PaReq")
    private String mPaReq;

    @SerializedName("TermUrl")
    private String mTermUrl;

    public String getMD() {
        return mMD;
    }

    public String getPaReq() {
        return mPaReq;
    }

    public String getTermUrl() {
        return mTermUrl;
    }
}
