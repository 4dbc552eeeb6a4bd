/*
 * Request for all saved passengers that carries only the auth token under the "auth_token" key,
 * set once in the constructor.
 */
package ru.zenvinex.account.model.passengers_all;

import com.google.gson.annotations.SerializedName;

import ru.zenvinex.account.model.BaseAccountRequest;

/**
 * Класс запроса на получение списка всех пассажиров
 */
public class PassengersAllRequest extends BaseAccountRequest {

    @SerializedName("auth_token")
    private String mAuthToken;

    public PassengersAllRequest(String authToken) {
        mAuthToken = authToken;
    }
}
