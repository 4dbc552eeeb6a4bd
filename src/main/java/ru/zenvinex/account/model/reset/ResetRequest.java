/*
 * Reset request body: it carries only the email address, which Gson serializes under the key
 * "email".
 */
package ru.zenvinex.account.model.reset;

import com.google.gson.annotations.SerializedName;

import ru.zenvinex.account.model.BaseAccountRequest;

public class ResetRequest extends BaseAccountRequest {

    @SerializedName("email") private String mEmail;

    public ResetRequest(String pEmail) {
        mEmail = pEmail;
    }
}
