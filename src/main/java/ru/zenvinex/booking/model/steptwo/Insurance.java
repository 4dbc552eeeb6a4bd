/*
 * Insurance offer read from JSON: a list of products, each with a code, an amount and a total,
 * plus the code of the chosen product. Each lookup scans the product list for a code match.
 */
package ru.zenvinex.booking.model.steptwo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Insurance implements Serializable {
    @SerializedName("products")
    private ArrayList<Product> mProducts;
    @SerializedName("selected_code")
    private String mSelectedProductCode;
    public class Product implements Serializable {
        @SerializedName("code")
        private String mCode;
        @SerializedName("amount")
        private double mAmount;
        @SerializedName("total")
        private double mTotal;

        public String getCode() {
            return mCode;
        }

        public double getAmount() {
            return mAmount;
        }

        public double getTotal() {
            return mTotal;
        }
    }

    /**
     * Linear search for the product whose code equals the selected code; returns null when no code
     * is selected or no product matches.
     */
    public Product getSelectedInsurance(){
        if(mSelectedProductCode!=null){
            for (Product insurance:mProducts){
                if(insurance.getCode().equals(mSelectedProductCode)){
                    return insurance;
                }
            }
        }
        return null;

    }
    /**
     * Returns the amount, not the total, of the first product with this code, or 0 for a null or
     * unknown code.
     */
    public double getPriceByName(String value){
        if(value!=null){
            for (Product proudct:mProducts){
                if(proudct.getCode().equals(value)){
                    return proudct.getAmount();
                }
            }
        }
        return 0;
    }
    public int getInsurancePrice(){
        // Truncates the selected product's total toward zero, so 499.99 becomes 499; returns 0
        // when nothing is selected.
        return getSelectedInsurance()!=null?(int)getSelectedInsurance().getTotal():0;
    }
    public String getSelectedProductCode()
    {
        return mSelectedProductCode;
    }
}
