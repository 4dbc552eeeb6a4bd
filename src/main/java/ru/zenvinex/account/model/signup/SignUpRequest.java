/*
 * Sign-up request body: Gson serializes the email and password under the keys "email" and
 * "password", and both are set once in the constructor.
 */
package ru.zenvinex.account.model.signup;

import com.google.gson.annotations.SerializedName;

import ru.zenvinex.account.model.BaseAccountRequest;

public class SignUpRequest extends BaseAccountRequest {

    @SerializedName("email") private String mEmail;
    @SerializedName("password") private String mPassword;

    public SignUpRequest(String pEmail, String pPassword) {
        mEmail = pEmail;
        mPassword = pPassword;
    }
}
