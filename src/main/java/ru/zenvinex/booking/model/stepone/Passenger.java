/*
 * A booking passenger that Gson maps to snake_case keys. It is built either from separate field
 * values or from an account passenger, and only the second path also copies the account id. The
 * country code and name set by setCountryData are transient, so neither Java serialization nor
 * Gson carries them. equals and hashCode use the same five fields: account id, gender, first name,
 * birthday and last name. Middle name and country therefore never affect equality. clone is
 * shallow, which leaves no shared mutable state because every field is a String.
 */
package ru.zenvinex.booking.model.stepone;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Model of Passenger
 */
public class Passenger implements Serializable, Cloneable {

    @SerializedName("country")
    private String mCountry;

    @SerializedName("gender")
    private String mGender;

    @SerializedName("first_name")
    private String mFirstName;

    @SerializedName("last_name")
    private String mLastName;

    @SerializedName("middle_name")
    private String mMiddleName;

    @SerializedName("birthday")
    private String mBirthday;

    /**
     * Stays null unless the constructor taking an account passenger, or the setter, fills it.
     */
    @SerializedName("account_passenger_id")
    private String mAccountPasssengerId; // if passenger was taken from account list

    /**
     * Display-only country data filled by setCountryData; it is separate from mCountry, the
     * serialized key.
     */
    private transient String mCountryCode;
    private transient String mCountryName;

    /**
     * The countryCode argument goes into mCountry, the serialized country key, not into the
     * transient mCountryCode. The account id is left null.
     */
    public Passenger(String gender,
                     String first_name,
                     String last_name,
                     String middle_name,
                     String birthday,
                     String countryCode) {
        mGender = gender;
        mFirstName = first_name;
        mLastName = last_name;
        if (middle_name != null)
            mMiddleName = middle_name;
        if (birthday != null)
            mBirthday = birthday;
        if (countryCode != null)
            mCountry = countryCode;
    }

    /**
     * Copies each serialized field from the account model, and takes the model's id as the account
     * passenger id.
     */
    public Passenger(ru.zenvinex.account.model.account_get.Passenger passenger) {
        mGender = passenger.getGender();
        mFirstName = passenger.getFirstName();
        mLastName = passenger.getLastName();
        mMiddleName = passenger.getMiddleName();
        mBirthday = passenger.getBirthday();
        mCountry = passenger.getCountry();
        mAccountPasssengerId = passenger.getMId();
    }

    public String getCountry() {
        return mCountry;
    }

    public String getGender() {
        return mGender;
    }

    public String getFirstName() {
        return mFirstName;
    }

    public String getLastName() {
        return mLastName;
    }

    public String getMiddleName() {
        return mMiddleName;
    }

    public String getBirthday() {
        return mBirthday;
    }

    public String getAccountPasssengerId() {
        return mAccountPasssengerId;
    }

    public void setAccountPasssengerId(String accountPasssengerId) {
        mAccountPasssengerId = accountPasssengerId;
    }

    public void setGender(String gender) {
        mGender = gender;
    }

    public void setFirstName(String first_name) {
        mFirstName = first_name;
    }

    public void setLastName(String last_name) {
        mLastName = last_name;
    }

    public void setMiddleName(String middle_name) {
        mMiddleName = middle_name;
    }

    public void setBirthday(String birthday) {
        mBirthday = birthday;
    }

    public String getCountryCode() {
        return mCountryCode;
    }

    public String getCountryName() {
        return mCountryName;
    }

    public void setCountryData(String countryCode, String countryName) {
        mCountryCode = countryCode;
        mCountryName = countryName;
    }

    public void setCountry(String country) {
        mCountry = country;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Classes must match exactly, so a PassengerResponse never equals a plain Passenger with
        // the same fields.
        if (o == null || getClass() != o.getClass()) return false;

        Passenger passenger = (Passenger) o;
        if (mAccountPasssengerId != null ?
                !mAccountPasssengerId.equals(passenger.mAccountPasssengerId)
                : passenger.mAccountPasssengerId != null)
            return false;
        if (mGender != null ? !mGender.equals(passenger.mGender)
                : passenger.mGender != null) return false;
        if (mFirstName != null ? !mFirstName.equals(passenger.mFirstName)
                : passenger.mFirstName != null) return false;
        if (mBirthday != null ? !mBirthday.equals(passenger.getBirthday())
                : passenger.mBirthday != null) return false;
        return mLastName != null ? mLastName.equals(passenger.mLastName)
                : passenger.mLastName == null;
    }

    /**
     * Mixes the same fields as equals with multiplier 31, counting null as 0, so equal passengers
     * always get equal hashes.
     */
    @Override
    public int hashCode() {
        int result = mAccountPasssengerId != null ? mAccountPasssengerId.hashCode() : 0;
        result = 31 * result + (mGender != null ? mGender.hashCode() : 0);
        result = 31 * result + (mFirstName != null ? mFirstName.hashCode() : 0);
        result = 31 * result + (mBirthday != null ? mBirthday.hashCode() : 0);
        result = 31 * result + (mLastName != null ? mLastName.hashCode() : 0);
        return result;
    }

    /**
     * super.clone copies every field, including the transient country data. A failure prints the
     * trace and returns null.
     */
    @Override
    public Passenger clone() {
        Passenger copy = null;
        try {
            copy = (Passenger) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return copy;
    }
}
