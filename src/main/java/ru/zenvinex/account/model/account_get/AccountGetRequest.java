/*
 * Request that carries an auth token, which Gson writes under "auth_token" next to the fields of
 * the base account request.
 */
package ru.zenvinex.account.model.account_get;

import com.google.gson.annotations.SerializedName;

import ru.zenvinex.account.model.BaseAccountRequest;

public class AccountGetRequest extends BaseAccountRequest {

    @SerializedName("auth_token")
    private String mAuthToken;

    public AccountGetRequest(String authToken) {
        super();
        mAuthToken = authToken;
    }

    public String getToken() {
        return mAuthToken;
    }

}
