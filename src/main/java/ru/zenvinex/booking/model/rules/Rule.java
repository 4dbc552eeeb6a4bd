/*
 * Gson-mapped rule record that holds a numeric rule id, its list of Section objects and a list of
 * penalty strings, with plain getters and setters, and can be used wherever a BookingResult is
 * expected.
 */
package ru.zenvinex.booking.model.rules;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import ru.zenvinex.booking.b.BookingResult;

public class Rule implements BookingResult {

    /**
     * Uses the same rule_id JSON key as the rule id field of Segment.
     */
    @SerializedName("rule_id")
    private int mRuleId;

    @SerializedName("sections")
    private ArrayList<Section> mSections;

    @SerializedName("penalties")
    private ArrayList<String> mPenalties;

    public int getRuleId() {
        return mRuleId;
    }

    public void setRuleId(int ruleId) {
        mRuleId = ruleId;
    }

    public ArrayList<Section> getSections() {
        return mSections;
    }

    public void setSections(ArrayList<Section> sections) {
        mSections = sections;
    }

    public ArrayList<String> getPenalties() {
        return mPenalties;
    }

    public void setPenalties(ArrayList<String> penalties) {
        mPenalties = penalties;
    }
}
