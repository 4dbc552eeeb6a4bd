/*
 * Passenger entry of an order reply. It reuses the passenger fields of PassengerSTRequest and adds
 * the issued tickets, the price and a nested quote markup total.
 */
package ru.zenvinex.account.model.booking_get;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import ru.zenvinex.booking.model.steptwo.PassengerSTRequest;

public class PassengerBookingGet extends PassengerSTRequest implements Serializable {

    @SerializedName("tickets")
    ArrayList<Ticket> mTickets;

    @SerializedName("quote_details")
    private LocalQuoteDetails mLocalQuoteDetails;

    public ArrayList<Ticket> getTickets() {
        return mTickets;
    }

    @SerializedName("price")
    private Price mPrice;

    public PassengerBookingGet(String firstname, String lastname, String middlename, String birthdate, String sex,
                               String citizen, String docType, String docNumber, String docExp) {
        // The final argument to the base constructor is always passed as null here.
        super(firstname, lastname, middlename, birthdate, sex, citizen, docType, docNumber, docExp, null);
    }

    public Price getPrice() {
        return mPrice;
    }

    @Deprecated
    public int getTotal() {
        // Gives 0 when either the quote details or the markup is missing; otherwise integer
        // division by 100 drops the remainder, so a total of 12345 yields 123.
        return mLocalQuoteDetails == null || mLocalQuoteDetails.localMarkup == null
                ? 0
                : mLocalQuoteDetails.localMarkup.total / 100;
    }

    @Deprecated
    private class LocalQuoteDetails implements Serializable {

        @SerializedName("markup")
        public LocalMarkup localMarkup;

        private class LocalMarkup implements Serializable {

            @SerializedName("total")
            public int total;

        }

    }

}
