/*
 * PDF request body that sends a token, the fixed API version "2.0" and a language code. It also
 * keeps an insurance flag that is not given an API key.
 */
package ru.zenvinex.booking.model.pdf;

import com.google.gson.annotations.SerializedName;

public class PdfRequest {

    @SerializedName("token")
    private String mToken;
    @SerializedName("v")
    private final String mApiVersion = "2.0";
    @SerializedName("lang")
    private String lang = "ru";
    private boolean isInsurance = false;

    /**
     * This is the only constructor, so the "ru" and false initializers are always overwritten by
     * the arguments, including a null lang.
     */
    public PdfRequest(String token, String lang, boolean isInsurance) {
        mToken = token;
        this.lang = lang;
        this.isInsurance = isInsurance;
    }

    public String getToken() {
        return mToken;
    }

    public boolean isInsurance() {
        return isInsurance;
    }

    public String getLang() {
        return lang;
    }
}
