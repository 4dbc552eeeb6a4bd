/*
 * Request body for a profile update, serialized by Gson as an auth token plus a Profile built
 * inside the constructor. Each constructor fills a different subset of Profile fields, so one
 * class serves both the name, city, gender and birth-date edit and the phone and newsletter edit.
 */
package ru.zenvinex.account.model.profile_update;

import com.google.gson.annotations.SerializedName;

import ru.zenvinex.account.model.BaseAccountRequest;
import ru.zenvinex.account.model.account_get.Profile;

public class ProfileUpdateRequest extends BaseAccountRequest {

    @SerializedName("auth_token") private String mAuthToken;

    @SerializedName("profile") private Profile mProfile;

    /**
     * Builds a profile from loose values; email, passengers and cards are set to null explicitly,
     * so only the personal fields carry data.
     */
    public ProfileUpdateRequest(String pAuthToken, String pFirstname, String pLastname, String pCity, String pGender, String pBirthDate) {
        mAuthToken = pAuthToken;
        Profile newProfile = new Profile();
        newProfile.setEmail(null);
        newProfile.setPassengers(null);
        newProfile.setCards(null);
        newProfile.setFirstname(pFirstname);
        newProfile.setLastname(pLastname);
        newProfile.setCity(pCity);
        newProfile.setGender(pGender);
        newProfile.setBirthDate(pBirthDate);
        mProfile = newProfile;
    }

    /**
     * Copies only the five personal fields from pProfile into a new object, so other data in the
     * passed profile stays out of the request; pProfile must not be null.
     */
    public ProfileUpdateRequest(String pAuthToken, Profile pProfile) {
        mAuthToken = pAuthToken;
        Profile newProfile = new Profile();
        newProfile.setFirstname(pProfile.getFirstname());
        newProfile.setLastname(pProfile.getLastname());
        newProfile.setCity(pProfile.getCity());
        newProfile.setGender(pProfile.getGender());
        newProfile.setBirthDate(pProfile.getBirthDate());
        mProfile = newProfile;
    }

    /**
     * Fills only the phone number and the newsletter flag; every other profile field is left
     * unset.
     */
    public ProfileUpdateRequest(String pAuthToken, String pPhoneNumber, boolean pIsSubscribedToNewsletter) {
        mAuthToken = pAuthToken;
        Profile newProfile = new Profile();
        newProfile.setPhoneNumber(pPhoneNumber);
        newProfile.setIsSubsribedToNewsletter(pIsSubscribedToNewsletter);
        mProfile = newProfile;
    }
}
