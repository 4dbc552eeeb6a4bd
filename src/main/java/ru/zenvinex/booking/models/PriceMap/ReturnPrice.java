/*
 * One return-date price as Gson reads it from a PriceMap's "return_dates" array, parcelable so it
 * can be carried in PriceMap's typed list. It has only getters; its values come from JSON or from
 * a Parcel.
 */
package ru.zenvinex.booking.models.PriceMap;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class ReturnPrice implements Parcelable {

    @SerializedName("date")
    @Expose
    private Date date;
    @SerializedName("price")
    @Expose
    private Integer price;

    public Date getDate() {
        return date;
    }

    public Integer getPrice() {
        return price;
    }

    public ReturnPrice(){}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Same layout as PriceMap's date and price: milliseconds with -1 for null, then a tagged
        // Integer; the Parcel constructor reads them back in this order.
        parcel.writeLong(date != null ? date.getTime() : -1);
        parcel.writeValue(price);
    }

    public static final Creator<ReturnPrice> CREATOR = new Creator<ReturnPrice>() {
        @Override
        public ReturnPrice createFromParcel(Parcel parcel) {
            return new ReturnPrice(parcel);
        }

        @Override
        public ReturnPrice[] newArray(int size) {
            return new ReturnPrice[size];
        }
    };

    protected ReturnPrice(Parcel parcel) {
        long tmpDate = parcel.readLong();
        this.date = tmpDate == -1 ? null : new Date(tmpDate);
        this.price = ((Integer) parcel.readValue((Integer.class.getClassLoader())));
    }
}
