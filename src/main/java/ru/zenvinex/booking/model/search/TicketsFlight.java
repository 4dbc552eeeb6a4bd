/*
 * Holds one search-result trip as an ordered list of segments plus an optional list of return
 * trips, and derives route data from that list. The first segment supplies departure date, airport
 * and airline, the last supplies arrival, and the segment count gives the number of changes.
 * equals and hashCode rest only on a random UUID made per instance, while compareTo orders trips
 * by minimum price. prepareTicket runs over the return list once it is set: it marks each entry as
 * a return, sets this trip's minimum price to the cheapest one and stores each entry's difference
 * from it. clone copies the return list by cloning each entry recursively.
 */
package ru.zenvinex.booking.model.search;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

import ru.zenvinex.booking.util.DateFormatUtils;
import ru.zenvinex.booking.util.Identifier;

/**
 * Model of flights data
 */

public class TicketsFlight implements Serializable, Cloneable, Comparable {

    /**
     * Random per-instance id that is the sole basis of equals and hashCode. super.clone copies it,
     * so a clone equals its source while two separately built trips with identical data never do.
     */
    @Identifier
    final UUID mUUID = UUID.randomUUID();

    private int mTripId;
    /**
     * Price and mileage default to -1 until a constructor or setter supplies them.
     */
    private int mMinPrice = -1;
    private int extraTariffConditions = 0;
    private int mMilesAll = -1;

    /**
     * Ordered legs of the trip. Every route getter indexes this list with no null or size check,
     * so it must be set and non-empty before they are called.
     */
    private ArrayList<Segment> mSegment;
    /**
     * Return trips offered with this outbound trip; may be null, which prepareTicket and clone
     * check for.
     */
    private ArrayList<TicketsFlight> mFlightsBackList;

    private int ticketIndex;

    /**
     * Filled by prepareTicket on return trips: the trip's price minus the cheapest return price,
     * so the cheapest return gets 0.
     */
    private int priceDifference;
    private boolean isReturnTicket = false;

    public TicketsFlight() {
    }

    public TicketsFlight(int tripId,
                         int minPrice,
                         int extraTariffConditions,
                         int milesAll,
                         ArrayList<TicketsFlight> FlightsBackList) {
        mTripId = tripId;
        mMinPrice = minPrice;
        this.extraTariffConditions = extraTariffConditions;
        mMilesAll = milesAll;
        mFlightsBackList = FlightsBackList;
    }

    public ArrayList<TicketsFlight> getFlightsBackList() {
        return mFlightsBackList;
    }

    /**
     * Linear scan that returns the first return trip with a matching id, or null when none
     * matches.
     */
    public TicketsFlight getBackTicketById(int trip_id) {
        TicketsFlight ticketsFlight = null;
        for (TicketsFlight trip : getFlightsBackList()) {
            if (trip.getTripId() == trip_id) {
                ticketsFlight = trip;
                break;
            }
        }
        return ticketsFlight;
    }

    public void setFlightsBackList(ArrayList<TicketsFlight> FlightsBackList) {
        mFlightsBackList = FlightsBackList;
    }

    public int getTripId() {
        return mTripId;
    }

    public String getTripIdAsString() {
        return Integer.toString(getTripId());
    }

    public void setTripId(int tripId) {
        mTripId = tripId;
    }

    public int getMinPrice() {
        return mMinPrice;
    }

    public void setmMinPrice(int minPrice) {
        mMinPrice = minPrice;
    }

    public int getExtraTariffConditions() {
        return extraTariffConditions;
    }

    public void setExtraTariffConditions(int extraTariffConditions) {
        this.extraTariffConditions = extraTariffConditions;
    }

    public int getmMilesAll() {
        return mMilesAll;
    }

    public void setmMilesAll(int milesAll) {
        mMilesAll = milesAll;
    }

    public ArrayList<Segment> getmSegment() {
        return mSegment;
    }

    public void setmSegment(ArrayList<Segment> segment) {
        mSegment = segment;
    }

    public int getSegmentSize() {
        return mSegment.size();
    }

    /**
     * Parses the first segment's departure string with the pattern yyyy-MM-dd HH:mm. On a parse
     * failure the trace is printed and null is returned; the Fast variant instead reads the
     * segment's ready Date.
     */
    public Date getDepartureDateTime() {
        String date = mSegment.get(0).getDepartureDate();
        Date departureDate = null;
        try {
            departureDate = DateFormatUtils.parse(date, "yyyy-MM-dd HH:mm");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return departureDate;
    }

    public Date getDepartureDateTimeFast() {
        return mSegment.get(0).getDepartureDateNotString();
    }

    public String getDepartureDateStringByPos(int position) {
        return mSegment.get(position).getDepartureDate();
    }

    /**
     * Same parsing as getDepartureDateTime, applied to the last segment's arrival string.
     */
    public Date getArrivalDateTime() {
        String date = mSegment.get(mSegment.size() - 1).getArrivalDate();
        Date arrivalDate = null;
        try {
            arrivalDate = DateFormatUtils.parse(date, "yyyy-MM-dd HH:mm");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return arrivalDate;
    }

    public Date getArrivalDateTimeFast() {
        return mSegment.get(mSegment.size() - 1).getArrivalDateNotString();
    }

    public String getArrivalDateStringByPos(int position) {
        return mSegment.get(position).getArrivalDate();
    }

    /**
     * Returns dateFlight minus dateLanding in whole minutes, because the long division by 60000
     * truncates. For example, 10:45 minus 09:30 gives 75. On a parse failure the trace is printed
     * and 0 is returned.
     */
    private double getChangeTimeDouble(String dateFlight, String dateLanding) {
        Date date_flight = null;
        Date date_landing = null;
        double durationChange = 0;
        try {
            date_flight = DateFormatUtils.parse(dateFlight, "yyyy-MM-dd HH:mm");
            date_landing = DateFormatUtils.parse(dateLanding, "yyyy-MM-dd HH:mm");
            durationChange = (date_flight.getTime() - date_landing.getTime()) / 60000L;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return durationChange;
    }

    /**
     * Adds each segment's flight time and, from the second segment on, the gap between that
     * segment's departure and the previous arrival. For example, flight times 90 and 60 with a
     * 45-minute layover give 195.
     */
    public double getFlightDuration() {

        double flightDuration = 0;

        for (int i = 0; i < mSegment.size(); i++) {
            flightDuration = flightDuration + mSegment.get(i).getFlightTime();
            if (i > 0) {
                flightDuration = flightDuration + getChangeTimeDouble(
                        mSegment.get(i).getDepartureDate(),
                        mSegment.get(i - 1).getArrivalDate());
            }
        }

        return flightDuration;
    }

    /**
     * A direct trip of one segment gives 0.
     */
    public int getFlightChangesCount() {
        return mSegment.size() - 1;
    }

    public String getDepartureAirportCode() {
        return mSegment.get(0).getDepartureAirportCode();
    }

    public String getDepartureAirportCodeByPos(int position) {
        return mSegment.get(position).getDepartureAirportCode();
    }

    public String getArrivalAirportCode() {
        return mSegment.get(mSegment.size() - 1).getArrivalAirportCode();
    }

    public String getArrivalAirportCodeByPos(int position) {
        return mSegment.get(position).getArrivalAirportCode();
    }

    public String getAirline() {
        return mSegment.get(0).getAirlineCode();
    }

    public String getAirlineByPos(int position) {
        return mSegment.get(position).getAirlineCode();
    }

    public String getOperatingCarrierByPos(int position) {
        return mSegment.get(position).getCarrierCode();
    }

    /**
     * Builds the logo address from the first segment's airline code plus a .png suffix; the ByPos
     * variant uses the given segment instead.
     */
    public String getAirlineLogoUrl() {
        return "https://www.zenvinex.ru/images/inline/air-logos/" + getAirline() + ".png";
    }

    public String getAirlineLogoUrlByPos(int position) {
        return "https://www.zenvinex.ru/images/inline/air-logos/" + getAirlineByPos(position) + ".png";
    }

    public boolean isDirectFlight() {
        return mSegment.size() == 1;
    }

    public int getTicketIndex() {
        return ticketIndex;
    }

    public void setTicketIndex(int ticketIndex) {
        this.ticketIndex = ticketIndex;
    }

    @Override
    public boolean equals(Object o) {
        // Any object that is not a TicketsFlight, including null, is unequal.
        if (!(o instanceof TicketsFlight)) {
            return false;
        }
        TicketsFlight other = (TicketsFlight) o;
        return mUUID.equals(other.mUUID);
    }

    @Override
    public int hashCode() {
        return mUUID.hashCode();
    }

    public int getPriceDifference() {
        return priceDifference;
    }

    public void setPriceDifference(int priceDifference) {
        this.priceDifference = priceDifference;
    }

    public boolean isReturnTicket() {
        return isReturnTicket;
    }

    public void setIsReturnTicket(boolean isReturnTicket) {
        this.isReturnTicket = isReturnTicket;
    }

    /**
     * Ascending order by minimum price. For example, prices 300 and 500 give a negative result, so
     * the 300 trip sorts first.
     */
    @Override
    public int compareTo(Object o) {
        TicketsFlight ticketsFlight = (TicketsFlight) o;
        return Integer.compare(this.getMinPrice(), (ticketsFlight).getMinPrice());
    }

    /**
     * super.clone shares the segment list and the return list with the source. Only a non-empty
     * return list is rebuilt from clones of its entries, so a null or empty list remains the same
     * reference in the copy. A clone failure prints the trace and returns null.
     */
    @Override
    public TicketsFlight clone() {

        TicketsFlight copy = null;
        try {
            copy = (TicketsFlight) super.clone();
            if (getFlightsBackList() != null) {
                if (getFlightsBackList().size() != 0) {
                    ArrayList<TicketsFlight> copy_ticketsFlight = new ArrayList<>();
                    for (TicketsFlight flight : getFlightsBackList()) {
                        TicketsFlight element = flight.clone();
                        copy_ticketsFlight.add(element);
                    }
                    copy.setFlightsBackList(copy_ticketsFlight);
                }
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return copy;
    }

    public double getFlightTimeByPos(int position) {
        return mSegment.get(position).getFlightTime();
    }

    /**
     * Sums flight times only, without the layover gaps that getFlightDuration adds.
     */
    public double getFullFlightTime() {
        double flightTime = 0;
        for (Segment segment : mSegment) {
            flightTime = flightTime + segment.getFlightTime();
        }

        return flightTime;
    }

    public String getFlightNumberByPos(int position) {
        return mSegment.get(position).getFlightNumber();
    }

    public String getEquipmentByPos(int position) {
        return mSegment.get(position).getEquipment();
    }

    public TicketsFlight getBackFlightByPos(int position) {
        return getFlightsBackList().get(position);
    }

    /**
     * Two passes are needed because the minimum must be known before any difference can be
     * computed. For example, return prices 500, 300 and 800 set this trip's price to 300 and the
     * differences to 200, 0 and 500. With an empty return list the price becomes
     * Integer.MAX_VALUE, and a null list leaves everything unchanged.
     */
    public void prepareTicket() {
        if (getFlightsBackList() != null) {
            int minPrice = Integer.MAX_VALUE;
            for (int i = 0; i < getFlightsBackList().size(); i++) {
                getFlightsBackList().get(i).setIsReturnTicket(true);
                int backPrice = getFlightsBackList().get(i).getMinPrice();
                if (backPrice < minPrice) minPrice = backPrice;
            }
            mMinPrice = minPrice;

            for (int i = 0; i < getFlightsBackList().size(); i++) {
                int price_difference = getFlightsBackList().get(i).getMinPrice() - minPrice;
                getFlightsBackList().get(i).setPriceDifference(price_difference);
            }
        }
    }

}
