/*
 * Order-details reply read from JSON into the account status, error code and reason, bonus figures
 * and passenger list, with no "data" wrapper around them. The class, its nested Account and each
 * PassengerBookingGet implement Serializable.
 */
package ru.zenvinex.account.model.booking_get;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import ru.zenvinex.account.model.UsedGainedBonus;
import ru.zenvinex.booking.model.BaseTicketResponse;

/**
 * Класс ответа на запрос данных заказа
 */
public class BookingGetResponse extends BaseTicketResponse implements Serializable {

    @SerializedName("account")
    private Account mAccount;

    /**
     * Keeps the int default of 0 when the reply has no "code" key.
     */
    @SerializedName("code")
    private int mErrorCode;

    @SerializedName("reason")
    private String mErrorReason;

    @SerializedName("bonus")
    private UsedGainedBonus mBonus;

    @SerializedName("passengers")
    private ArrayList<PassengerBookingGet> mPassengerResponse;

    public UsedGainedBonus getBonus() {
        return mBonus;
    }

    public void setBonus(UsedGainedBonus bonus) {
        mBonus = bonus;
    }

    public ArrayList<PassengerBookingGet> getPassengerResponse() {
        return mPassengerResponse;
    }

    public void setPassengerResponse(ArrayList<PassengerBookingGet> passengerResponse) {
        mPassengerResponse = passengerResponse;
    }

    /**
     * Returns null instead of failing when the "account" object is missing; it otherwise returns
     * the status string as received.
     */
    public String getAccountStatus() {
        return mAccount == null ? null : mAccount.getStatus();
    }

    public String getErrorReason() {
        return mErrorReason;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    private class Account implements Serializable {

        @SerializedName("status")
        private String mStatus;

        public String getStatus() {
            return mStatus;
        }
    }
}
