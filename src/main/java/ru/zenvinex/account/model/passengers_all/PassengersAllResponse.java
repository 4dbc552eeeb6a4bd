/*
 * Reads the passenger list from the reply's "data" object through the inner Data holder.
 */
package ru.zenvinex.account.model.passengers_all;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import ru.zenvinex.account.model.BaseAccountResponse;
import ru.zenvinex.account.model.account_get.Passenger;

/**
 * Класс получения списка всех пассажиров
 */
public class PassengersAllResponse extends BaseAccountResponse {

    @SerializedName("data")
    private Data mData;

    /**
     * There is no null check here, unlike the orders and card responses, so a reply without "data"
     * makes this throw NullPointerException.
     */
    public ArrayList<Passenger> getPassengersList() {
        return mData.getPassengerArrayList();
    }

    private class Data {

        @SerializedName("passengers")
        private ArrayList<Passenger> mPassengerArrayList;

        public Data(ArrayList<Passenger> passengerArrayList) {
            mPassengerArrayList = passengerArrayList;
        }

        public ArrayList<Passenger> getPassengerArrayList() {
            return mPassengerArrayList;
        }
    }


}
