/*
 * One flight leg as parsed by Gson, with airports, terminals, airline and operating carrier codes,
 * flight number, equipment, flight time, days, rule id, and departure and arrival times as
 * strings. The string times become Date objects only when initParseDates runs. The Date getters
 * therefore return null before that call, or when a string fails to parse. The remaining members
 * are plain getters and setters.
 */
package ru.zenvinex.booking.model.search;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.ParseException;
import java.util.Date;

import ru.zenvinex.booking.util.DateFormatUtils;
import ru.zenvinex.booking.util.NotSerialized;

public class Segment implements Serializable {

    @SerializedName(value = "departure_airport")
    private String mDepartureAirportCode;

    @SerializedName(value = "arrival_airport")
    private String mArrivalAirportCode;

    @SerializedName(value = "flight_time")
    private double mFlightTime;

    @SerializedName(value = "departure_terminal")
    private String mDepartureTerminal;

    @SerializedName(value = "arrival_terminal")
    private String mArrivalTerminal;

    @SerializedName(value = "equipment")
    private String mEquipment;

    @SerializedName(value = "airline")
    private String mAirlineCode;

    @SerializedName(value = "operating_carrier")
    private String mCarrierCode;

    @SerializedName(value = "flight_number")
    private String mFlightNumber;

    @SerializedName(value = "days")
    private int mDays;

    @SerializedName(value = "departure_time")
    private String mDepartureDate;

    /**
     * Derived from mDepartureDate by initParseDates; null until that succeeds.
     */
    @NotSerialized
    private Date mDepartureDateNotString;

    @SerializedName(value = "arrival_time")
    private String mArrivalDate;

    /**
     * Arrival counterpart of mDepartureDateNotString, filled from mArrivalDate.
     */
    @NotSerialized
    private Date mArrivalDateNotString;

    /**
     * Uses the same rule_id JSON key as the id of Rule.
     */
    @SerializedName(value = "rule_id")
    private int mRuleId;

    public String getDepartureDate() {
        return mDepartureDate;
    }

    /**
     * Returns null unless initParseDates has run and parsed the departure string.
     */
    public Date getDepartureDateNotString() {
        return mDepartureDateNotString;
    }

    public Date getArrivalDateNotString() {
        return mArrivalDateNotString;
    }

    public String getArrivalDate() {
        return mArrivalDate;
    }

    public String getDepartureAirportCode() {
        return mDepartureAirportCode;
    }

    public void setDepartureAirportCode(String departureAirportCode) {
        mDepartureAirportCode = departureAirportCode;
    }

    public String getArrivalAirportCode() {
        return mArrivalAirportCode;
    }

    public void setArrivalAirportCode(String arrivalAirportCode) {
        mArrivalAirportCode = arrivalAirportCode;
    }

    public double getFlightTime() {
        return mFlightTime;
    }

    public void setFlightTime(double flightTime) {
        mFlightTime = flightTime;
    }

    public String getDepartureTerminal() {
        return mDepartureTerminal;
    }

    public void setDepartureTerminal(String departureTerminal) {
        mDepartureTerminal = departureTerminal;
    }

    public String getArrivalTerminal() {
        return mArrivalTerminal;
    }

    public void setArrivalTerminal(String arrivalTerminal) {
        mArrivalTerminal = arrivalTerminal;
    }

    public String getEquipment() {
        return mEquipment;
    }

    public void setEquipment(String equipment) {
        mEquipment = equipment;
    }

    public String getAirlineCode() {
        return mAirlineCode;
    }

    public void setAirlineCode(String airlineCode) {
        mAirlineCode = airlineCode;
    }

    public String getCarrierCode() {
        return mCarrierCode;
    }

    public void setCarrierCode(String carrierCode) {
        mCarrierCode = carrierCode;
    }

    public String getFlightNumber() {
        return mFlightNumber;
    }

    public void setFlightNumber(String flightNumber) {
        mFlightNumber = flightNumber;
    }

    public int getDays() {
        return mDays;
    }

    public void setDays(int days) {
        mDays = days;
    }

    /**
     * Parses each string time with the pattern yyyy-MM-dd HH:mm, but only where the Date field is
     * still null, so a Date already parsed is never replaced. A ParseException is printed and
     * leaves that field null, so a later call tries again. The two fields are handled separately,
     * so a bad arrival string does not stop the departure one.
     */
    public void initParseDates() {

        if (mDepartureDateNotString == null) {
            try {
                mDepartureDateNotString = DateFormatUtils.parse(mDepartureDate, "yyyy-MM-dd HH:mm");
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        if (mArrivalDateNotString == null) {
            try {
                mArrivalDateNotString = DateFormatUtils.parse(mArrivalDate, "yyyy-MM-dd HH:mm");
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

    }

    public int getRuleId() {
        return mRuleId;
    }

    public void setRuleId(int ruleId) {
        mRuleId = ruleId;
    }

}
