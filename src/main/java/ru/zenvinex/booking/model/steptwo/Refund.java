/*
 * Refund terms read from JSON: whether the ticket is refundable, the free-refund amount, and
 * whether that service was selected.
 */
package ru.zenvinex.booking.model.steptwo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Refund implements Serializable {
    @SerializedName("refund_ticket")
    private boolean mRefundTicket;
    @SerializedName("free_refund_amount")
    private double mFreeRefundAmount;
    @SerializedName("selected")
    private boolean isRefundServiceSelected;

    /**
     * Does not set the selected flag, so it stays false and getRefundPrice returns 0 for objects
     * built here.
     */
    public Refund(boolean refundTicket,int amount){
        mRefundTicket=refundTicket;
        mFreeRefundAmount=amount;
    }
    public boolean isTicketRefundable(){
        return mRefundTicket;
    }

    public double getFreeRefundAmount() {
        return mFreeRefundAmount;
    }
    public boolean isRefundServiceWasSelected()
    {
        return isRefundServiceSelected;
    }
    public int getRefundPrice(){
        // Truncates the amount when the service is selected, so 350.75 gives 350.
        return isRefundServiceWasSelected()?(int)getFreeRefundAmount():0;
    }
}
