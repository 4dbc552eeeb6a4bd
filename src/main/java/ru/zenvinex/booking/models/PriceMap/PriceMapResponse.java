/*
 * Gson target for the "prices" array, parcelable so the list of PriceMap entries can travel in an
 * Intent or Bundle.
 */
package ru.zenvinex.booking.models.PriceMap;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PriceMapResponse implements Parcelable {

    @SerializedName("prices")
    private List<PriceMap> prices = null;

    /**
     * Gson calls this no-argument constructor, so a reply without "prices" leaves an empty list
     * instead of null.
     */
    public PriceMapResponse() {
        this.prices = new ArrayList<>();
    }

    protected PriceMapResponse(Parcel parcel) {
        this.prices = parcel.createTypedArrayList(PriceMap.CREATOR);
    }

    public static final Creator<PriceMapResponse> CREATOR = new Creator<PriceMapResponse>() {
        @Override
        public PriceMapResponse createFromParcel(Parcel parcel) {
            return new PriceMapResponse(parcel);
        }

        @Override
        public PriceMapResponse[] newArray(int size) {
            return new PriceMapResponse[size];
        }
    };

    /**
     * Returns a copy, so changes the caller makes do not alter the stored list.
     */
    public ArrayList<PriceMap> getPrices(){
        return new ArrayList<>(prices);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(prices);
    }
}
