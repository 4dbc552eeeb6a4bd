/*
 * Prebooking response that adds the list of passengers, parsed from "passengers", on top of
 * BaseTicketResponse. It is also the base class of PdfResponse.
 */
package ru.zenvinex.booking.model.prebooking;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import ru.zenvinex.booking.model.BaseTicketResponse;
import ru.zenvinex.booking.model.stepone.PassengerResponse;

public class PrebookingResponse extends BaseTicketResponse implements Serializable {
    /**
     * The list is null when the payload has no "passengers" key. setPassengerResponse can replace
     * it.
     */
    @SerializedName("passengers")
    private ArrayList<PassengerResponse> mPassengerResponse;

    public PrebookingResponse() {
    }

    public ArrayList<PassengerResponse> getPassengerResponse() {
        return mPassengerResponse;
    }

    public void setPassengerResponse(ArrayList<PassengerResponse> passengerResponses) {
        mPassengerResponse = passengerResponses;
    }
}
