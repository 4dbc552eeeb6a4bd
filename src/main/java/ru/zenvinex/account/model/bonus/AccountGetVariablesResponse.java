/*
 * Holds the server's bonus constants. Each JSON key inside the reply's "data" object maps onto a
 * field of the inner Data class, and every getter reads one of those fields straight through. All
 * values are ints except the hotel percentage, which arrives as a fraction and is scaled into a
 * whole percent on read. TypeSettings is handed back as the parsed object.
 */
package ru.zenvinex.account.model.bonus;

import com.google.gson.annotations.SerializedName;

import ru.zenvinex.account.model.BaseAccountResponse;
import ru.zenvinex.account.model.account_get.TypeSettings;
import ru.zenvinex.booking.result.BookingResult;

/**
 * Класс ответа с константами для получения бонусов
 */
public class AccountGetVariablesResponse extends BaseAccountResponse implements BookingResult {

    /**
     * Stays null when the reply has no "data" key, and then every getter below throws
     * NullPointerException.
     */
    @SerializedName("data")
    private Data mData;

    public int getFirstBuyBonus() {
        return mData.mFirstBuyBonus;
    }

    public int getAirlineReviewBonus() {
        return mData.mAirlineReviewBonus;
    }

    public int getCompanyReviewBonus() {
        return mData.mCompanyReviewBonus;
    }

    public int getDirectionReviewBonus() {
        return mData.mDirectionReviewBonus;
    }

    public int getFullProfileBonus() {
        return mData.mFullProfileBonus;
    }

    /**
     * The server value is a fraction. It is multiplied by 100 and rounded to the nearest whole
     * number, so 0.05 becomes 5.
     */
    public int getHotelBonusPercent() {
        // Math.round returns a long, which is cast to int; halves round up, so 0.125 becomes 12.5
        // and then 13.
        return (int) Math.round(mData.mHotelBonusPercent * 100) ;
    }

    public int getMaxPerOrder() {
        return mData.mMaxPerOrder;
    }

    public int getReferalInviteBonus() {
        return mData.mReferalInviteBonus;
    }

    public int getUseAtomicity() {
        return mData.mUseAtomicity;
    }

    public int getUseTreshold() {
        return mData.mUseTreshold;
    }

    public TypeSettings getTypeSettings() {
        return mData.mTypeSettings;
    }

    private class Data {

        @SerializedName("airline_review_bonus")
        private int mAirlineReviewBonus;

        @SerializedName("company_review_bonus")
        private int mCompanyReviewBonus;

        @SerializedName("direction_review_bonus")
        private int mDirectionReviewBonus;

        @SerializedName("first_buy_bonus")
        private int mFirstBuyBonus;

        @SerializedName("full_profile_bonus")
        private int mFullProfileBonus;

        /**
         * A fraction, not a percent, and it is only read through the scaling in
         * getHotelBonusPercent.
         */
        @SerializedName("hotel_bonus_percent")
        private double mHotelBonusPercent;

        @SerializedName("max_per_order")
        private int mMaxPerOrder;

        @SerializedName("referral_invite_bonus")
        private int mReferalInviteBonus;

        @SerializedName("type_settings")
        private TypeSettings mTypeSettings;

        @SerializedName("use_atomicity")
        private int mUseAtomicity;

        @SerializedName("use_threshold")
        private int mUseTreshold;

    }

}
