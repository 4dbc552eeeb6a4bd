/*
 * Unwraps the bonus object from the reply's "data" member. getBonus goes through the inner Data
 * holder without a null check, so it throws NullPointerException when "data" is absent.
 */
package ru.zenvinex.account.model.bonus;

import com.google.gson.annotations.SerializedName;

import ru.zenvinex.account.model.BaseAccountResponse;
import ru.zenvinex.account.model.account_get.Bonus;

/**
 * Класс ответа на запрос бонусов
 */
public class BonusGetResponse extends BaseAccountResponse {

    @SerializedName("data")
    private Data mData;

    public Bonus getBonus() {
        return mData.getBonus();
    }

    private class Data {

        @SerializedName("bonus")
        private Bonus mBonus;

        public Data(Bonus bonus) {
            mBonus = bonus;
        }

        public Bonus getBonus() {
            return mBonus;
        }
    }
}
