/*
 * Price breakdown for one passenger type: integer quote and taxes, plus three markup objects
 * (acquiring, GDS and cash). Only the GDS markup uses the GdsMarkup subclass, which exposes its
 * extra fields.
 */
package ru.zenvinex.booking.model.prebooking;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QuoteDetails implements Serializable {
    @SerializedName("quote")
    private int mQuote;
    @SerializedName("taxes")
    private int mTaxes;
    @SerializedName("passenger_type")
    private String mPassengerType;
    /**
     * This field is declared as plain BaseMarkup, so only amount, discount and total are read for
     * "acquiring_markup".
     */
    @SerializedName("acquiring_markup")
    private BaseMarkup mAquiringMarkup;
    /**
     * This is the only markup here typed as GdsMarkup, which is what lets getGdsMarkup return the
     * acquiring amount, GDS currency and GDS amount.
     */
    @SerializedName("gds_markup")
    private BaseMarkup.GdsMarkup mGdsMarkup;
    @SerializedName("cash_markup")
    private BaseMarkup mCashMarkup;


    public QuoteDetails() {
    }

    public int getQuote() {
        return mQuote;
    }

    public int getTaxes() {
        return mTaxes;
    }

    public String getPassengerType() {
        return mPassengerType;
    }

    public BaseMarkup getAquiringMarkup() {
        return mAquiringMarkup;
    }

    public BaseMarkup.GdsMarkup getGdsMarkup() {
        return mGdsMarkup;
    }

    public BaseMarkup getCashMarkup() {
        return mCashMarkup;
    }
}
