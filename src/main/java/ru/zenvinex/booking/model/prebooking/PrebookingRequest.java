/*
 * Prebooking request body: the fixed API version "2.0" under "v" and the Ticket to book under
 * "ticket". The ticket can be replaced after construction.
 */
package ru.zenvinex.booking.model.prebooking;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PrebookingRequest implements Serializable {
    @SerializedName("v")
    private final String mApiVersion = "2.0";
    @SerializedName("ticket")
    private Ticket mTicket;

    public PrebookingRequest(Ticket ticket) {
        mTicket = ticket;
    }

    public Ticket getTicket() {
        return mTicket;
    }

    public void setTicket(Ticket ticket) {
        mTicket = ticket;
    }
}
