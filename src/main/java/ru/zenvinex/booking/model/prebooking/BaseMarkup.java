/*
 * A markup is read from JSON as an amount string plus a discount and a total, both as long values.
 * The nested GdsMarkup subclass adds an acquiring amount, a GDS currency and a GDS amount, all
 * strings, while inheriting the three base fields, so a single JSON object populates both levels.
 */
package ru.zenvinex.booking.model.prebooking;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseMarkup implements Serializable {
    /**
     * The amount arrives as text while discount and total are numeric, so comparing them requires
     * parsing the amount first.
     */
    @SerializedName("amount")
    private String mAmount;
    @SerializedName("discount")
    private long mDiscount;
    @SerializedName("total")
    private long mTotal;

    public BaseMarkup() {
    }

    public String getAmount() {
        return mAmount;
    }

    public long getDiscount() {
        return mDiscount;
    }

    public long getTotal() {
        return mTotal;
    }

    /**
     * QuoteDetails uses this subclass for its "gds_markup" field, and the plain BaseMarkup type
     * for the acquiring and cash markups.
     */
    public static class GdsMarkup extends BaseMarkup implements Serializable {
        @SerializedName("acquiring_amount")
        private String mAcquiringAmount;
        @SerializedName("gds_currency")
        private String mGdsCurrency;
        @SerializedName("gds_amount")
        private String mGdsAmount;

        public GdsMarkup() {
        }

        public String getAcquiringAmount() {
            return mAcquiringAmount;
        }

        public String getGdsCurrency() {
            return mGdsCurrency;
        }

        public String getGdsAmount() {
            return mGdsAmount;
        }
    }
}
