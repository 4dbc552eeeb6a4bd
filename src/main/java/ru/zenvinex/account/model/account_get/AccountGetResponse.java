/*
 * Response wrapper that unwraps the object nested under "data", so callers reach the account with
 * one call.
 */
package ru.zenvinex.account.model.account_get;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import ru.zenvinex.account.model.BaseAccountResponse;

public class AccountGetResponse extends BaseAccountResponse implements Serializable {
    private class Data implements Serializable {

        @SerializedName("account")
        private Account mAccount;

        public Account getAccount() {
            return mAccount;
        }
    }

    @SerializedName("data")
    private Data mData;

    /**
     * Throws NullPointerException when the response had no "data" object, because mData is then
     * still null.
     */
    public Account getAccount() {
        return mData.getAccount();
    }
}
