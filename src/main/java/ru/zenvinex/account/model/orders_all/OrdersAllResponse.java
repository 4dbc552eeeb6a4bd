/*
 * Pulls the order list out of the reply's "data" object. getOrders returns null when "data" is
 * absent; otherwise it returns whatever list Data holds, which may itself be null.
 */
package ru.zenvinex.account.model.orders_all;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import ru.zenvinex.account.model.BaseAccountResponse;
import ru.zenvinex.account.model.account_get.Order;

/**
 * Класс ответа на запрос всех заказов из аккаунта
 */
public class OrdersAllResponse extends BaseAccountResponse{

    @SerializedName("data")
    private Data mData;

    public ArrayList<Order> getOrders() {
        return mData == null ? null : mData.getOrders();
    }

    private class Data {

        @SerializedName("orders")
        private ArrayList<Order> mOrders;

        public ArrayList<Order> getOrders() {
            return mOrders;
        }
    }
}
