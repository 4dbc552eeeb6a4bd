/*
 * Request that adds a bank card to the profile by sending the auth token and the card object.
 */
package ru.zenvinex.account.model.card_add;

import com.google.gson.annotations.SerializedName;

import ru.zenvinex.account.model.BankCard;
import ru.zenvinex.account.model.BaseAccountRequest;

/**
 * Класс запроса на добавление банковской карты в профиль
 */
public class CardAddRequest extends BaseAccountRequest {

    @SerializedName("auth_token")
    private String mAuthToken;

    @SerializedName("card")
    private BankCard mCard;

    public CardAddRequest(String authToken,
                          BankCard bankCard) {
        mAuthToken = authToken;
        mCard = bankCard;
        // mCard is the caller's own card reference, so setCvv(null) acts on that object; a null
        // bankCard throws NullPointerException here.
        mCard.setCvv(null);
    }
}
