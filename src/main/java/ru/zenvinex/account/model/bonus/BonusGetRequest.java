/*
 * Request for the account's bonus data that carries only the auth token, sent under the JSON key
 * "auth_token".
 */
package ru.zenvinex.account.model.bonus;

import com.google.gson.annotations.SerializedName;

import ru.zenvinex.account.model.BaseAccountRequest;

/**
 * Класс запроса на получение бонусов
 */
public class BonusGetRequest extends BaseAccountRequest {

    @SerializedName("auth_token")
    private String mAuthToken;

    public BonusGetRequest(String authToken) {
        mAuthToken = authToken;
    }
}
