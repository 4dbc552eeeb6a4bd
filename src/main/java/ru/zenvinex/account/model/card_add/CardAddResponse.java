/*
 * Returns the card list from the reply's "data" object. getCards gives null instead of failing
 * when "data" is missing, and CardDeleteResponse reuses this class unchanged.
 */
package ru.zenvinex.account.model.card_add;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import ru.zenvinex.account.model.BankCard;
import ru.zenvinex.account.model.BaseAccountResponse;

/**
 * Класс ответа запроса на добавление новой банковской карты
 */
public class CardAddResponse  extends BaseAccountResponse {

    @SerializedName("data")
    private Data mData;

    public ArrayList<BankCard> getCards(){
        return mData == null ? null : mData.mCards;
    }

    private class Data {
        @SerializedName("cards")
        private ArrayList<BankCard> mCards;
    }


}
