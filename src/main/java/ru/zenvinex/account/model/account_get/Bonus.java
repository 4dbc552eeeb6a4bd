/*
 * Gson-mapped snapshot of an account's bonus state: the balance, the bonus amounts offered for
 * various actions, spending totals, tier settings and a log of bonus changes. Most members only
 * return parsed values. The four is...() checks scan the log list for an entry with a given type
 * string to learn whether a one-off bonus was already earned. They all read mLogList, so they need
 * the JSON to have carried a "log" array.
 */
package ru.zenvinex.account.model.account_get;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Bonus implements Serializable {

    @SerializedName("amount")
    private int mAmount;

    @SerializedName("company_review_bonus")
    private int mCompanyReviewBonus;

    @SerializedName("direction_review_bonus")
    private int mDirectionReviewBonus;

    @SerializedName("full_profile_bonus")
    private int mFullProfileBonus;

    @SerializedName("mobile_install_bonus")
    private int mAppInstallBonusAmount;

    @SerializedName("airline_review_bonus")
    private int mAirlineReviewBonus;

    @SerializedName("is_first_buy")
    private boolean isFirstBuy;

    @SerializedName("first_buy_bonus")
    private int mFirstBuyBonus;

    /**
     * Parsed as a double, while the percent field below is a float and the tier percents in
     * TypeSettings are doubles.
     */
    @SerializedName("hotel_bonus_percent")
    private double mHotelBonusPercent;

    @SerializedName("referral_invite_bonus")
    private int mReferalInviteBonus;

    @SerializedName("use_atomicity")
    private int mUseAtimicity;

    @SerializedName("use_threshold")
    private int mUseTreshold;

    @SerializedName("able_to_use")
    private boolean isAbleToUse;

    @SerializedName("total_spent")
    private int mTotalSpent;

    @SerializedName("percent")
    private float mPercent;

    @SerializedName("max_per_order")
    private int mMaxPerOrder;

    @SerializedName("account_type")
    private String mAccountType;

    @SerializedName("type_settings")
    private TypeSettings mTypeSettings;

    /**
     * Kept in JSON order; it must be non-null before any of the scans below runs, since each one
     * calls size() on it.
     */
    @SerializedName("log")
    private ArrayList<LogItem> mLogList;


    public int getAmount() {
        return mAmount;
    }

    public boolean isAbleToUse() {
        return isAbleToUse;
    }

    public int getTotalSpent() {
        return mTotalSpent;
    }

    public float getPercent() {
        return mPercent;
    }

    public String getAccountType() {
        return mAccountType;
    }

    public int getFirstBuyBonus() {
        return mFirstBuyBonus;
    }

    public boolean isFirstBuy() {
        return isFirstBuy;
    }

    public int getAirlineReviewBonus() {
        return mAirlineReviewBonus;
    }

    public int getCompanyReviewBonus() {
        return mCompanyReviewBonus;
    }

    public int getDirectionReviewBonus() {
        return mDirectionReviewBonus;
    }

    public int getFullProfileBonus() {
        return mFullProfileBonus;
    }

    public int getAppInstallBonusAmount() {
        return mAppInstallBonusAmount;
    }

    public double getHotelBonusPercent() {
        return mHotelBonusPercent;
    }

    public int getMaxPerOrder() {
        return mMaxPerOrder;
    }

    public int getReferalInviteBonus() {
        return mReferalInviteBonus;
    }

    public int getUseAtimicity() {
        return mUseAtimicity;
    }

    public int getUseTreshold() {
        return mUseTreshold;
    }

    public TypeSettings getTypeSettings() {
        return mTypeSettings;
    }

    public ArrayList<LogItem> getLogList() {
        return mLogList;
    }

    /**
     * These two setters change the amount and the account type in place after parsing; nothing
     * here recomputes the other fields to match.
     */
    public void setAmount(int amount) {
        mAmount = amount;
    }

    public void setAccountType(String accountType) {
        mAccountType = accountType;
    }

    /**
     * Walks the log in order and stops at the first "full_profile" entry, so a log with types
     * [order, full_profile] returns true after two checks, and an empty log returns false. Each
     * entry's type must be non-null, because equals is called on it.
     */
    public boolean isFullProfile(){
        boolean isFullProfile = false;

        for (int i = 0; i < mLogList.size(); i++) {
            if (mLogList.get(i).getType().equals("full_profile")){
                isFullProfile = true;
                break;
            }
        }
        return isFullProfile;
    }
    /**
     * Same scan as above, but it returns at the first "mobile_app_install" entry instead of
     * setting a flag and breaking.
     */
    public boolean isAppInstallGained(){
        for (int i = 0; i < mLogList.size(); i++) {
            if (mLogList.get(i).getType().equals("mobile_app_install"))
                return true;
        }
        return false;
    }

    /**
     * True once any log entry has type "company_review"; an empty log gives false.
     */
    public boolean isCompanyReviewGained(){
        for (int i = 0; i < mLogList.size(); i++) {
            if (mLogList.get(i).getType().equals("company_review"))
                return true;
        }
        return false;
    }


    /**
     * Matches the "airline_review" log type, which pairs with the airline review bonus amount
     * field.
     */
    public boolean isAviacompanyReviewGained(){
        for (int i = 0; i < mLogList.size(); i++) {
            if (mLogList.get(i).getType().equals("airline_review"))
                return true;
        }
        return false;
    }
}
