/*
 * Notification option read from JSON, with a name, a base price and a list of named packs, each
 * with its own price.
 */
package ru.zenvinex.booking.model.steptwo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Notify implements Serializable {
    @SerializedName("name")
    private String mName;
    @SerializedName("price")
    private double mPrice;
    @SerializedName("packs")
    private ArrayList<Pack> mPacks;
    private class Pack implements Serializable {
        @SerializedName("name")
        private String mName;
        @SerializedName("price")
        private double mPrice;
    }

    public String getName() {
        return mName;
    }

    /**
     * Returns the price of the first pack whose name equals the argument, or 0 when no pack
     * matches.
     */
    public double getPriceByName(String name)
    {
        for(Pack pack:mPacks)
        {
            if(pack.mName.equals(name))
            {
                return pack.mPrice;
            }
        }return 0;

    }


    public int getPrice(){
        // The cast binds before the division, so a price of 12345.6 becomes 12345 and then 123 by
        // integer division.
        return (int)mPrice/100;
    }
}
