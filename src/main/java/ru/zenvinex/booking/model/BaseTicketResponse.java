/*
 * Extends the common response with the fields of a ticket or booking: order number, expiry and
 * issue times, itinerary segments, quote details, insurance, refund, payment and details, along
 * with flags that gate bonuses and reserving. Gson fills each field from its snake_case key, and
 * the inherited status, codes and error come from BaseHttpResponse. Times such as
 * booking_expires_at and issued_at stay as the server's strings; nothing here parses them. Every
 * collection getter returns the stored list itself, and setters store the caller's list, so
 * changes on either side are shared.
 */
package ru.zenvinex.booking.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import ru.zenvinex.account.model.booking_get.Oblavo;
import ru.zenvinex.booking.model.prebooking.ZendaRio;
import ru.zenvinex.booking.model.prebooking.QuoteDetails;
import ru.zenvinex.booking.model.prebooking.TransitVisaFlags;
import ru.zenvinex.booking.model.searchfare.AdditionalFarePrice;
import ru.zenvinex.booking.model.stepone.ServiceRequests;
import ru.zenvinex.booking.model.steptwo.Details;
import ru.zenvinex.booking.model.steptwo.Insurance;
import ru.zenvinex.booking.model.steptwo.Notify;
import ru.zenvinex.booking.model.steptwo.Payment;
import ru.zenvinex.booking.model.steptwo.Refund;

/**
 * Implementing Serializable again is redundant but harmless; every non-transient field, including
 * the nested model objects, must be serializable for the whole response to serialize.
 */
public class BaseTicketResponse extends BaseHttpResponse implements Serializable {

    @SerializedName("issued_at")
    private String mTicketIssuedAt;


    @SerializedName("oblavo")
    private Oblavo mOblavo;
    @SerializedName("order_number")
    private String mOrderNumber;
    @SerializedName("booking_expires_at")
    private String mBookingExpireTime;// время истечения брони
    @SerializedName("insurance")
    private Insurance mInsurance;
    @SerializedName("notify")
    private Notify mNotify;
    @SerializedName("refund")
    private Refund mRefund;
    @SerializedName("token")
    private String mToken;
    @SerializedName("action")
    private String mAction;
    @SerializedName("available_payment_types")
    private List<String> mAvailablePayments;
    @SerializedName("itinerary")
    private ArrayList<Itinerary> mItineraryList;// собрание сегментов

    @SerializedName("plating_carrier")
    private String mPlatingCarrier;

    @SerializedName("baggages")
    private ArrayList<String> mBaggages;
    /**
     * This is an int, so a fractional markup in the JSON would fail to parse into this field
     * rather than being rounded.
     */
    @SerializedName("markup")
    private int mMarkup;// наценка

    @SerializedName("trip_metric")
    private ArrayList<Integer> mTripMetric;

    @SerializedName("quote_details")
    private ArrayList<QuoteDetails> mQuoteDetailsList;

    @SerializedName("online_reg")
    private ZendaRio mZendaRio;
    @SerializedName("service_requests")
    private ServiceRequests mServiceRequests;


    /**
     * A missing "bonus_usage_allowed" key leaves this false, so bonuses are reported as not
     * allowed unless the server says otherwise.
     */
    @SerializedName("bonus_usage_allowed")
    private boolean isBonusUsageAllowed; // возможно ли использовать бонусы
    /**
     * Like the bonus flag, this defaults to false when "no_reserving" is absent.
     */
    @SerializedName("no_reserving")
    private boolean mNoReserving;

    @SerializedName("payment")
    private Payment mPayment;
    @SerializedName("details")
    private Details mDetails;

    @SerializedName("alliance_airlines")
    private ArrayList<String> mAllianceAirlines;

    /**
     * A list of lists that mirrors a JSON array of arrays: each inner list holds
     * AdditionalFarePrice entries. There is no setter, so it is filled only by deserialization.
     */
    @SerializedName("search_fare_prices")
    private ArrayList<ArrayList<AdditionalFarePrice>> mSearchFarePrices;

    @SerializedName("transit_visa_flags")
    private TransitVisaFlags mTransitVisaFlags;


    /**
     * Oblavo, issued-at time, service requests, search fare prices and transit visa flags have
     * getters only.
     */
    public Oblavo getOblavo() {
        return mOblavo;
    }

    public String getOrderNumber() {
        return mOrderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        mOrderNumber = orderNumber;
    }

    public String getBookingExpireTime() {
        return mBookingExpireTime;
    }

    public void setBookingExpireTime(String bookingExpireTime) {
        mBookingExpireTime = bookingExpireTime;
    }

    public Insurance getInsurance() {
        return mInsurance;
    }

    public void setInsurance(Insurance insurance) {
        mInsurance = insurance;
    }

    public Notify getNotify() {
        return mNotify;
    }

    public void setNotify(Notify notify) {
        mNotify = notify;
    }

    public Refund getRefund() {
        return mRefund;
    }

    public void setRefund(Refund refund) {
        mRefund = refund;
    }

    public String getToken() {
        return mToken;
    }

    public void setToken(String token) {
        mToken = token;
    }

    public String getAction() {
        return mAction;
    }

    public void setAction(String action) {
        mAction = action;
    }

    public List<String> getAvailablePayments() {
        return mAvailablePayments;
    }

    public void setAvailablePayments(List<String> availablePayments) {
        mAvailablePayments = availablePayments;
    }

    public ArrayList<Itinerary> getItineraryList() {
        return mItineraryList;
    }

    public void setItineraryList(ArrayList<Itinerary> itineraryList) {
        mItineraryList = itineraryList;
    }

    public String getPlatingCarrier() {
        return mPlatingCarrier;
    }

    public void setPlatingCarrier(String platingCarrier) {
        mPlatingCarrier = platingCarrier;
    }

    public ArrayList<String> getBaggages() {
        return mBaggages;
    }

    public void setBaggages(ArrayList<String> baggages) {
        mBaggages = baggages;
    }

    public int getMarkup() {
        return mMarkup;
    }

    public void setMarkup(int markup) {
        mMarkup = markup;
    }

    public ArrayList<Integer> getTripMetric() {
        return mTripMetric;
    }

    public void setTripMetric(ArrayList<Integer> tripMetric) {
        mTripMetric = tripMetric;
    }

    public ArrayList<QuoteDetails> getQuoteDetailsList() {
        return mQuoteDetailsList;
    }

    public void setQuoteDetailsList(ArrayList<QuoteDetails> quoteDetailsList) {
        mQuoteDetailsList = quoteDetailsList;
    }

    public ZendaRio getZendaRio() {
        return mZendaRio;
    }

    public void setZendaRio(ZendaRio zendaRio) {
        mZendaRio = zendaRio;
    }


    /**
     * Returns the "issued_at" string unchanged; it is null while the ticket has no issue time in
     * the response.
     */
    public String getIssuedAt() {
        return mTicketIssuedAt;
    }

    public ServiceRequests getServiceRequests() {
        return mServiceRequests;
    }

    public boolean isBonusUsageAllowed() {
        return isBonusUsageAllowed;
    }

    public boolean isNoReserving() {
        return mNoReserving;
    }

    public Payment getPayment() {
        return mPayment;
    }

    public void setPayment(Payment payment) {
        mPayment = payment;
    }

    public Details getDetails() {
        return mDetails;
    }

    public void setDetails(Details details) {
        mDetails = details;
    }

    public ArrayList<String> getAllianceAirlines() {
        return mAllianceAirlines;
    }

    public void setAllianceAirlines(ArrayList<String> allianceAirlines) {
        mAllianceAirlines = allianceAirlines;
    }

    public ArrayList<ArrayList<AdditionalFarePrice>> getSearchFarePrices() {
        return mSearchFarePrices;
    }

    public TransitVisaFlags getTransitVisaFlags() {
        return mTransitVisaFlags;
    }
}
