/*
 * Gson-mapped passenger stored on a profile, holding identity and passport fields as raw strings
 * from the JSON plus a locally generated UUID. Each field except the UUID has a getter and a
 * setter, so a passenger can be edited after parsing.
 */
package ru.zenvinex.account.model.account_get;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.UUID;

import ru.zenvinex.booking.annotation.UniqueId;

public class Passenger implements Serializable {

    @SerializedName("id")
    private String mId;

    @SerializedName("type")
    private String mtype;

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

    @SerializedName("passport_number")
    private String mPassportNumber;

    /**
     * Expiry date is kept exactly as sent under "passport_expdate"; no format is checked here.
     */
    @SerializedName("passport_expdate")
    private String mPassportDateOfExpire;

    @SerializedName("country")
    private String mCountry;

    /**
     * The field initializer gives each new instance its own random UUID, separate from the server
     * id, so two passengers with equal or missing ids still differ. Because the field is not
     * transient, it survives Java serialization and a restored passenger keeps the same UUID.
     */
    @UniqueId
    private UUID mUUID = UUID.randomUUID();

    public String getMId() {
        return mId;
    }

    public String getMtype() {
        return mtype;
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

    public String getPassportNumber() {
        return mPassportNumber;
    }

    public String getPassportDateOfExpire() {
        return mPassportDateOfExpire;
    }

    public String getCountry() {
        return mCountry;
    }

    public void setId(String id) {
        mId = id;
    }

    public void setMtype(String mtype) {
        this.mtype = mtype;
    }

    public void setGender(String gender) {
        mGender = gender;
    }

    public void setFirstName(String firstName) {
        mFirstName = firstName;
    }

    public void setLastName(String lastName) {
        mLastName = lastName;
    }

    public void setMiddleName(String middleName) {
        mMiddleName = middleName;
    }

    public void setBirthday(String birthday) {
        mBirthday = birthday;
    }

    public void setCountry(String country) {
        mCountry = country;
    }

    public void setPassportNumber(String passportNumber) {
        mPassportNumber = passportNumber;
    }

    public void setPassportDateOfExpire(String passportDateOfExpire) {
        mPassportDateOfExpire = passportDateOfExpire;
    }

    /**
     * Returns the identity made at construction; there is no setter, so callers cannot reassign
     * it.
     */
    public UUID getUUID() {
        return mUUID;
    }


}
