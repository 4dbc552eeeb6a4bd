/*
 * Request body for changing the password. Gson sends the auth token, the current password under
 * the key "password" and the replacement under "new_password"; all three are fixed when the object
 * is constructed.
 */
package ru.zenvinex.account.model.password_update;

import com.google.gson.annotations.SerializedName;

import ru.zenvinex.account.model.BaseAccountRequest;

public class PasswordUpdateRequest extends BaseAccountRequest {

    @SerializedName("auth_token") private String mAuthToken;

    @SerializedName("password") private String mOldPassword;
    @SerializedName("new_password") private String mNewPassword;

    public PasswordUpdateRequest(String pAuthToken, String pOldPassword, String pNewPassword) {
        mAuthToken = pAuthToken;
        mOldPassword = pOldPassword;
        mNewPassword = pNewPassword;
    }
}
