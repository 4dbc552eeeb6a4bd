/*
 * Step-two response that extends BaseTicketResponse with the booked passengers and a
 * UsedGainedBonus, read from JSON under passengers and bonus. setPassengerResponse lets code
 * replace the passenger list after deserialization.
 */
package ru.zenvinex.booking.model.steptwo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import ru.zenvinex.account.model.UsedGainedBonus;
import ru.zenvinex.booking.model.BaseTicketResponse;
import ru.zenvinex.booking.model.stepone.PassengerResponse;

public class SteptwoResponse extends BaseTicketResponse {
    @SerializedName("passengers")
    private ArrayList<PassengerResponse> mPassengerResponse;
    @SerializedName("bonus")
    private UsedGainedBonus mBonus;
    public UsedGainedBonus getBonus()
    {
        return mBonus;
    }

    public ArrayList<PassengerResponse> getPassengerResponse() {
        return mPassengerResponse;
    }

    public void setPassengerResponse(ArrayList<PassengerResponse> mPassengerResponse) {
        this.mPassengerResponse = mPassengerResponse;
    }
}
