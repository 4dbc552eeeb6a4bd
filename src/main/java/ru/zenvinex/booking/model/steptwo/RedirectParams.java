/*
 * Three strings read from JSON under the exact keys PaReq, MD and TermUrl; with no setters or
 * constructor, only deserialization fills them.
 */
package ru.zenvinex.booking.model.steptwo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RedirectParams implements Serializable {

    @SerializedName("PaReq")
    private String mPaReq;
    @SerializedName("MD")
    private String mMD;
    @SerializedName("TermUrl")
    private String mTermUrl;

    public String getPaReq() {
        return mPaReq;
    }

    public String getMD() {
        return mMD;
    }

    public String getTermUrl() {
        return mTermUrl;
    }
}
