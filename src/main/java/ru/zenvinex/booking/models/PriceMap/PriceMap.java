/*
 * Pairs a date with a price and an optional list of return-date prices, read from JSON by Gson and
 * passed between Android components as a Parcelable. writeToParcel and the Parcel constructor must
 * keep the same field order: date, price, then the ReturnPrice list. The hash code depends only on
 * the date.
 */
package ru.zenvinex.booking.models.PriceMap;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;

public class PriceMap implements Parcelable {

    @SerializedName("date")
    @Expose
    private Date date;
    @SerializedName("price")
    @Expose
    private Integer price;
    @SerializedName("return_dates")
    @Expose
    private ArrayList<ReturnPrice> returnPrices;

    public PriceMap(Date date, Integer price) {
        this.date = date;
        this.price = price;
    }

    public Date getDate() {
        return date;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public ArrayList<ReturnPrice> getReturnPrices() {
        return returnPrices;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // A null date is written as -1 and read back as null.
        parcel.writeLong(date != null ? date.getTime() : -1);
        // writeValue tags the Integer, so a null price comes back as null.
        parcel.writeValue(price);
        parcel.writeTypedList(returnPrices);
    }

    public static final Creator<PriceMap> CREATOR = new Creator<PriceMap>() {
        @Override
        public PriceMap createFromParcel(Parcel parcel) {
            return new PriceMap(parcel);
        }

        @Override
        public PriceMap[] newArray(int size) {
            return new PriceMap[size];
        }
    };

    protected PriceMap(Parcel parcel) {
        long tmpDate = parcel.readLong();
        this.date = tmpDate == -1 ? null : new Date(tmpDate);
        this.price = ((Integer) parcel.readValue((Integer.class.getClassLoader())));
        // Uses ReturnPrice.CREATOR to rebuild each element that writeTypedList wrote.
        this.returnPrices = parcel.createTypedArrayList(ReturnPrice.CREATOR);
    }

    @Override
    public int hashCode() {
        return date.hashCode();
    }
}
