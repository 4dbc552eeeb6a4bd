/*
 * Gson-mapped payment card that holds either full card details or, once saved, only a server-side
 * id. It can be serialized, cloned and compared by part of its number and its expiry.
 */
package ru.zenvinex.account.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BankCard implements Serializable, Cloneable {

    @SerializedName("id")
    private String mId;
    @SerializedName("account_card_id")
    private String mAccountCardId;
    @SerializedName("cardholder")
    private String mCardholder;
    @SerializedName("pan")
    private String mCardNumber;
    @SerializedName("exp_date_month")
    private String mExpirationMonth;
    @SerializedName("exp_date_year")
    private String mExpirationYear;
    @SerializedName("cvv")
    private String mCvv;

    public BankCard() {
    }

    /**
     * Note the argument order: the year comes before the month.
     */
    public BankCard(String cardholder, String cardNumber, String expirationYear, String expirationMonth, String cvv) {
        mCardholder = cardholder;
        mCardNumber = cardNumber;
        mExpirationYear = expirationYear;
        mExpirationMonth = expirationMonth;
        mCvv = cvv;
    }

    public void setCvv(String cvv) {
        mCvv = cvv;
    }

    /**
     * Pads a one-digit month or year with a leading zero, so "3" becomes "03". Longer or empty
     * values are left unchanged, and both fields must be non-null.
     */
    public void setCorrectDate() {
        if (mExpirationMonth.length() == 1) {
            mExpirationMonth = "0" + mExpirationMonth;
        }
        if (mExpirationYear.length() == 1) {
            mExpirationYear = "0" + mExpirationYear;
        }
    }

    public String getCardholder() {
        return mCardholder;
    }

    public String getCardNumber() {
        return mCardNumber;
    }

    public String getExpirationYear() {
        return mExpirationYear;
    }

    public String getExpirationMonth() {
        return mExpirationMonth;
    }

    public String getId() {
        return mId;
    }

    public String getAccountCardId() {
        return mAccountCardId;
    }

    public boolean isSavedCard() {
        return getId() != null;
    }

    /**
     * Moves the id into account_card_id and drops the number, holder, expiry and id, keeping the
     * cvv; afterwards isSavedCard() returns false.
     */
    public void setAsSaved() {
        mCardholder = null;
        mCardNumber = null;
        mExpirationMonth = null;
        mExpirationYear = null;
        mAccountCardId = mId;
        mId = null;
    }

    /**
     * Compares characters 0-4 and 12-14 of both numbers plus the expiry. For "4111111111111111"
     * those are "41111" and "111". Both numbers must be non-null and at least 15 characters long.
     */
    public boolean isSideOneEquals(BankCard card) {
        return mCardNumber.substring(0, 5).equals(card.getCardNumber().substring(0, 5)) &&
                mCardNumber.substring(12, 15).equals(card.getCardNumber().substring(12, 15)) &&
                mExpirationMonth.equals(card.getExpirationMonth()) &&
                mExpirationYear.equals(card.getExpirationYear());
    }

    @Override
    public BankCard clone() {
        BankCard bankCard = null;
        try {
            // super.clone() makes a shallow copy, and the catch cannot trigger because the class
            // implements Cloneable.
            bankCard = (BankCard) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return bankCard;
    }

}
