/*
 * Adds three keys to the fields inherited from PrebookingResponse: the fare found by the search,
 * optional basic and flex alternatives, and the price_changed flag. Gson fills all three, and they
 * are exposed read-only.
 */
package ru.zenvinex.booking.model.searchfare;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import ru.zenvinex.booking.model.prebooking.PrebookingResponse;

/**
 * Model of the search fare response
 */
public class SearchFareResponse extends PrebookingResponse implements Serializable {

    @SerializedName("search_fare")
    private SearchFare mSearchFare;

    @SerializedName("additional_fares")
    private AdditionalFare mAdditionalFare;

    /**
     * Stays false when the key is absent.
     */
    @SerializedName("price_changed")
    private boolean mPriceChanged;

    public SearchFare getSearchFare() {
        return mSearchFare;
    }

    public boolean isPriceChanged() {
        return mPriceChanged;
    }

    public AdditionalFare getAdditionalFare() {
        return mAdditionalFare;
    }
}
