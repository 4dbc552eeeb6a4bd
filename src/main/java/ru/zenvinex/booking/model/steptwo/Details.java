/*
 * Contact phone number and email, serialized by Gson under phone_number and email; with no
 * setters, only the constructor or deserialization sets them.
 */
package ru.zenvinex.booking.model.steptwo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Details implements Serializable {

    public Details(String phone,String email){
        mPhoneNumber=phone;
        mEmail=email;
    }
    @SerializedName("phone_number")
    private String mPhoneNumber;
    @SerializedName("email")
    private String mEmail;

    public String getEmail() {
        return mEmail;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }
}
