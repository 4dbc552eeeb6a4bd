/*
 * Request that names one order. The auth token goes under "auth_token" and the order token under
 * "token", both set once in the constructor with no null checks.
 */
package ru.zenvinex.account.model.booking_get;

import com.google.gson.annotations.SerializedName;

import ru.zenvinex.account.model.BaseAccountRequest;

/**
 * Класс запроса данных заказа
 */
public class BookingGetRequest extends BaseAccountRequest {

    @SerializedName("auth_token")
    private String mAuthToken;

    @SerializedName("token")
    private String mOrderToken;

    public BookingGetRequest(String authToken, String orderToken) {
        mAuthToken = authToken;
        mOrderToken = orderToken;
    }

}
