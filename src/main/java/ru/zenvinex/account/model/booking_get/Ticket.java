/*
 * Read-only pair of strings for one ticket, its number and its status, taken from the
 * "ticket_number" and "status" keys.
 */
package ru.zenvinex.account.model.booking_get;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Ticket implements Serializable {

    @SerializedName("ticket_number")
    private String mTicketNumber;

    @SerializedName("status")
    private String mTicketStatus;

    public String getTicketNumber() {
        return mTicketNumber;
    }

    public String getTicketStatus() {
        return mTicketStatus;
    }

}
