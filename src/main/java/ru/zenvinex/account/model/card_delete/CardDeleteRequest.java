/*
 * Request that removes one card. The auth token goes under "auth_token" and the card identifier, a
 * string, goes under "id"; both are set once in the constructor.
 */
package ru.zenvinex.account.model.card_delete;

import com.google.gson.annotations.SerializedName;

import ru.zenvinex.account.model.BaseAccountRequest;

/**
 * Класс запроса на удаление банковской карты из профиля
 */
public class CardDeleteRequest extends BaseAccountRequest {

    @SerializedName("auth_token")
    private String mAuthToken;

    @SerializedName("id")
    private String mCardIdentifier;

    public CardDeleteRequest(String authToken,
                             String cardIdentifier) {
        mAuthToken = authToken;
        mCardIdentifier = cardIdentifier;
    }
}
