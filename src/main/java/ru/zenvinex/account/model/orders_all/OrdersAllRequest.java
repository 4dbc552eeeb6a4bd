package ru.zenvinex.account.model.orders_all;

import com.google.gson.annotations.SerializedName;

import ru.zenvinex.account.model.BaseAccountRequest;

/**
 * Класс запроса на получение всех заказов из аккаунта
 */
public class OrdersAllRequest extends BaseAccountRequest {

    @SerializedName("auth_token")
    private String mAuthToken;

    /**
     * Only the auth token is added to the base request fields.
     */
    public OrdersAllRequest(String authToken) {
        mAuthToken = authToken;
    }
}
