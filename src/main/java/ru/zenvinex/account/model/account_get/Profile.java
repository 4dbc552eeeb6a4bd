/*
 * Gson-mapped user profile with contact details, personal data, consent flags, saved bank cards
 * and saved passengers. Each field is filled from the JSON and has a setter, so the object can be
 * edited in place. The two lists are returned and replaced by reference rather than copied.
 */
package ru.zenvinex.account.model.account_get;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import ru.zenvinex.account.model.BankCard;

public class Profile implements Serializable {
    @SerializedName("email")
    private String mEmail;

    @SerializedName("first_name")
    private String mFirstname;

    @SerializedName("last_name")
    private String mLastname;

    @SerializedName("city")
    private String mCity;

    @SerializedName("gender")
    private String mGender;

    @SerializedName("birth_date")
    private String mBirthDate;

    @SerializedName("phone_number")
    private String mPhoneNumber;

    /**
     * Booleans default to false when the key is missing from the JSON, so a missing "newsletter"
     * reads as not subscribed.
     */
    @SerializedName("newsletter")
    private boolean mIsSubsribedToNewsletter;

    @SerializedName("third_party_shared")
    private boolean mIsThirdPartyShared;

    /**
     * Null when the JSON lacks the key, so callers that iterate the cards or passengers must check
     * for that first.
     */
    @SerializedName("cards")
    private ArrayList<BankCard> mCards;

    @SerializedName("passengers")
    private ArrayList<Passenger> mPassengers;

    public String getEmail() {
        return mEmail;
    }

    public String getFirstname() {
        return mFirstname;
    }

    public String getLastname() {
        return mLastname;
    }

    public String getCity() {
        return mCity;
    }

    public String getGender() {
        return mGender;
    }

    public String getBirthDate() {
        return mBirthDate;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public boolean isSubsribedToNewsletter() {
        return mIsSubsribedToNewsletter;
    }

    public boolean isThirdPartyShared() {
        return mIsThirdPartyShared;
    }

    /**
     * Returns the stored list, so adding or removing cards through it changes this profile
     * directly.
     */
    public ArrayList<BankCard> getCards() {
        return mCards;
    }

    public ArrayList<Passenger> getPassengers() {
        return mPassengers;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public void setPhoneNumber(String phoneNumber) {
        mPhoneNumber = phoneNumber;
    }

    public void setFirstname(String firstname) {
        mFirstname = firstname;
    }

    public void setBirthDate(String birthDate) {
        mBirthDate = birthDate;
    }

    public void setLastname(String lastname) {
        mLastname = lastname;
    }

    public void setCity(String city) {
        mCity = city;
    }

    public void setGender(String gender) {
        mGender = gender;
    }

    public void setIsSubsribedToNewsletter(boolean isSubsribedToNewsletter) {
        mIsSubsribedToNewsletter = isSubsribedToNewsletter;
    }

    public void setIsThirdPartyShared(boolean isThirdPartyShared) {
        mIsThirdPartyShared = isThirdPartyShared;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through this profile.
     */
    public void setCards(ArrayList<BankCard> cards) {
        mCards = cards;
    }

    public void setPassengers(ArrayList<Passenger> passengers) {
        mPassengers = passengers;
    }

}
