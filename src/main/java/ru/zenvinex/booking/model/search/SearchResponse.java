/*
 * Search result holding a list of TicketsFlight offers, each with an optional back list of return
 * flights, plus the urn and the request that produced it. Helper methods walk the outbound flights
 * and their back lists to tell whether direct or connecting options exist and to find the lowest
 * prices. Other helpers collect the distinct departure and arrival airports, change counts and
 * airlines, turning codes into names through the getCodes dictionaries of the superclass.
 * Round-trip status comes from the stored request having two parts. clone gives the copy its own
 * flight list, so the copy can be changed without altering the original.
 */
package ru.zenvinex.booking.model.search;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import ru.zenvinex.booking.model.BaseHttpResponse;

public class SearchResponse extends BaseHttpResponse implements Serializable, Cloneable {

    @SerializedName(value = "urn")
    private String mUrn;

    /**
     * Has no SerializedName, so Gson maps it under its field name unless a naming policy says
     * otherwise; every helper below expects it to be non-null.
     */
    private ArrayList<TicketsFlight> mFlights;

    public ArrayList<TicketsFlight> getFlights() {
        return mFlights;
    }

    /**
     * Linear scan that returns the first flight whose trip id matches, or null when none does.
     */
    public TicketsFlight getFlightById(int tripId) {

        for (TicketsFlight ticketsFlight : getFlights()) {

            if (ticketsFlight.getTripId() == tripId) {
                return ticketsFlight;
            }
        }
        return null;
    }

    /**
     * Direct index into the flight list; an index outside 0 to size minus 1 throws
     * IndexOutOfBoundsException.
     */
    public TicketsFlight getFlightByPos(int pos) {
        return getFlights().get(pos);
    }

    public void setFlights(ArrayList<TicketsFlight> flights) {
        mFlights = flights;
    }

    /**
     * Reads mSearchRequest, which this class gets from BaseHttpResponse because it is not declared
     * here.
     */
    public SearchRequest getSearchParameters() {
        return mSearchRequest;
    }

    public void setSearchParameters(SearchRequest searchParameters) {
        mSearchRequest = searchParameters;
    }

    public String getUrn() {
        return mUrn;
    }

    public void setUrn(String urn) {
        mUrn = urn;
    }

    /**
     * Returns true at the first direct flight, whether outbound or in a back list; an outbound
     * flight with a null back list is checked only itself, and an empty flight list gives false.
     */
    public boolean hasDirectFlight() {

        for (TicketsFlight ticketsFlight : getFlights()) {

            if (ticketsFlight.isDirectFlight()) {
                return true;
            }

            if (ticketsFlight.getFlightsBackList() == null) {
                continue;
            }

            for (TicketsFlight ticketsBackFlight : ticketsFlight.getFlightsBackList()) {

                if (ticketsBackFlight.isDirectFlight()) {
                    return true;
                }

            }

        }

        return false;

    }

    /**
     * Mirror of hasDirectFlight that stops at the first flight, outbound or back, that is not
     * direct.
     */
    public boolean hasNonDirectFlight() {

        for (TicketsFlight ticketsFlight : getFlights()) {

            if (!ticketsFlight.isDirectFlight()) {
                return true;
            }

            if (ticketsFlight.getFlightsBackList() == null) {
                continue;
            }

            for (TicketsFlight ticketsBackFlight : ticketsFlight.getFlightsBackList()) {

                if (!ticketsBackFlight.isDirectFlight()) {
                    return true;
                }

            }

        }

        return false;

    }

    /**
     * Exactly two route parts means round trip, so one part or three give false; the search
     * parameters must be set.
     */
    public boolean hasReturnTickets() {
        return getSearchParameters().getParts().size() == 2;
    }

    /**
     * super.clone copies the fields shallowly, and then the flight list is replaced by a new list
     * of clones of every TicketsFlight. The copy's flights can therefore be changed or reordered
     * without touching the original, while the urn and search parameters stay shared. Returns null
     * if cloning throws.
     */
    @Override
    public SearchResponse clone() {
        SearchResponse tickets = null;

        try {
            tickets = (SearchResponse) super.clone();
            ArrayList<TicketsFlight> ticketsFlightList = new ArrayList<>();
            for (TicketsFlight ticket : tickets.getFlights()) {
                TicketsFlight flight = ticket.clone();
                ticketsFlightList.add(flight);
            }
            tickets.setFlights(ticketsFlightList);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            tickets = null;
        }

        return tickets;
    }

    /**
     * Starts from the first flight's price and keeps the smaller value at each step: prices 500,
     * 300 and 400 give 300. An empty list returns 0, the same as a real price of 0.
     */
    public int getMinPriceTo() {

        int minPrice = 0;

        if (getFlights().size() != 0) {

            minPrice = getFlights().get(0).getMinPrice();

            for (TicketsFlight ticketsFlight : getFlights()) {
                minPrice = ticketsFlight.getMinPrice() < minPrice ? ticketsFlight.getMinPrice() : minPrice;
            }

        }

        return minPrice;

    }

    /**
     * Finds the cheapest flight across all back lists, and each outbound flight needs a non-null
     * back list. Back lists [700, 650] and [] give 650, because the empty list leaves its inner
     * minimum at MAX_VALUE, which never wins.
     */
    public int getMinPriceBack() {

        int minPrice = 0;

        if (getFlights().size() != 0) {

            int innerPrice;
            int outerPrice = Integer.MAX_VALUE;

            for (TicketsFlight ticketsFlight : getFlights()) {

                innerPrice = Integer.MAX_VALUE;

                for (TicketsFlight innerFlight : ticketsFlight.getFlightsBackList()) {
                    innerPrice = innerFlight.getMinPrice() < innerPrice ? innerFlight.getMinPrice() : innerPrice;
                }

                outerPrice = innerPrice < outerPrice ? innerPrice : outerPrice;

            }

            // When every back list was empty the minimum is still Integer.MAX_VALUE, so 0 is
            // returned instead, matching the result for an empty response.
            minPrice = (outerPrice == Integer.MAX_VALUE) ? 0 : outerPrice;

        }

        return minPrice;

    }

    /**
     * Maps each distinct outbound departure code to its full airport name. The name is looked up
     * before the duplicate check, so every code must be present in the airports dictionary; the
     * first entry for a code is kept.
     */
    public HashMap<String, String> getDepartureAirportsHashMapTo() {

        HashMap<String, String> snoopDpAirports = new HashMap<>();

        for (TicketsFlight ticketsFlight : getFlights()) {

            String depAirCode = ticketsFlight.getDepartureAirportCode();

            String population = getCodes().
                    getAirports().
                    get(depAirCode).
                    getAirportFullName();

            if (!snoopDpAirports.containsKey(depAirCode)) {
                snoopDpAirports.put(depAirCode, population);
            }

        }

        return snoopDpAirports;

    }

    /**
     * Same mapping over the flights of each outbound flight's back list, which must be non-null.
     */
    public HashMap<String, String> getDepartureAirportsHashMapBack() {

        HashMap<String, String> snoopDpAirports = new HashMap<>();

        for (TicketsFlight ticketsFlight : getFlights()) {

            for (TicketsFlight backTicket : ticketsFlight.getFlightsBackList()) {

                String depAirCode = backTicket.getDepartureAirportCode();

                String population = getCodes().
                        getAirports().
                        get(depAirCode).
                        getAirportFullName();

                if (!snoopDpAirports.containsKey(depAirCode)) {
                    snoopDpAirports.put(depAirCode, population);
                }

            }
        }

        return snoopDpAirports;

    }

    /**
     * Arrival counterpart of getDepartureAirportsHashMapTo, with the same need for every code to
     * be in the dictionary.
     */
    public HashMap<String, String> getArrivalAirportsHashMapTo() {

        HashMap<String, String> snoopAr = new HashMap<>();

        for (TicketsFlight ticketsFlight : getFlights()) {

            String arrivalAirportCode = ticketsFlight.getArrivalAirportCode();

            String population = getCodes().
                    getAirports().
                    get(arrivalAirportCode).
                    getAirportFullName();

            if (!snoopAr.containsKey(arrivalAirportCode)) {
                snoopAr.put(arrivalAirportCode, population);
            }

        }

        return snoopAr;

    }

    /**
     * Maps the arrival codes of all back flights to their airport names.
     */
    public HashMap<String, String> getArrivalAirportsHashMapBack() {

        HashMap<String, String> snoopAr = new HashMap<>();

        for (TicketsFlight ticketsFlight : getFlights()) {

            for (TicketsFlight backTicket : ticketsFlight.getFlightsBackList()) {

                String arrivalAirportCode = backTicket.getArrivalAirportCode();

                String population = getCodes().
                        getAirports().
                        get(arrivalAirportCode).
                        getAirportFullName();

                if (!snoopAr.containsKey(arrivalAirportCode)) {
                    snoopAr.put(arrivalAirportCode, population);
                }

            }
        }

        return snoopAr;

    }

    /**
     * Collects the distinct change counts of the outbound flights, so flights with 1, 0 and 1
     * changes give two entries. The list follows HashSet iteration order and is not sorted.
     */
    public ArrayList<Integer> getAvailableChangesListTo() {

        Set<Integer> filterList = new HashSet<>();

        for (TicketsFlight ticketsFlight : getFlights()) {

            int changes = ticketsFlight.getFlightChangesCount();

            if (!filterList.contains(changes)) {
                filterList.add(changes);
            }

        }

        return new ArrayList<>(filterList);

    }

    /**
     * Builds the same kind of set from the back flights of every outbound flight.
     */
    public ArrayList<Integer> getAvailableChangesListBack() {

        Set<Integer> filterList = new HashSet<>();

        for (TicketsFlight ticketsFlight : getFlights()) {

            for (TicketsFlight backTicket : ticketsFlight.getFlightsBackList()) {

                int changes = backTicket.getFlightChangesCount();

                if (!filterList.contains(changes)) {
                    filterList.add(changes);
                }

            }

        }

        return new ArrayList<>(filterList);

    }

    /**
     * Maps each outbound airline code to its name from getCodes().getAirlines(); as with the
     * airport maps, every code must be known there.
     */
    public HashMap<String, String> getAvailableAviacompaniesHashMapTo() {

        HashMap<String, String> aviacompanies = new HashMap<>();

        for (TicketsFlight ticketsFlight : getFlights()) {

            String airCode = ticketsFlight.getAirline();

            String fullName = getCodes().
                    getAirlines().
                    get(airCode).
                    getName();

            if (!aviacompanies.containsKey(airCode)) {
                aviacompanies.put(airCode, fullName);
            }

        }

        return aviacompanies;

    }

    /**
     * Back-flight version, reading airline codes from each back list.
     */
    public HashMap<String, String> getAvailableAviacompaniesHashMapBack() {

        HashMap<String, String> aviacompanies = new HashMap<>();

        for (TicketsFlight ticketsFlight : getFlights()) {

            for (TicketsFlight backTicket : ticketsFlight.getFlightsBackList()) {

                String airCode = backTicket.getAirline();

                String fullName = getCodes().
                        getAirlines().
                        get(airCode).
                        getName();

                if (!aviacompanies.containsKey(airCode)) {
                    aviacompanies.put(airCode, fullName);
                }

            }

        }

        return aviacompanies;

    }

    /**
     * Counts back flights only for a two-part search and returns 0 otherwise without reading the
     * list. Null back lists are skipped, so lists of size 3 and 2 plus one null give 5.
     */
    public int getBackFlightsCount() {

        int count = 0;

        if (!hasReturnTickets()) {
            return count;
        }

        for (TicketsFlight ticketsFlight : getFlights()) {

            if (ticketsFlight.getFlightsBackList() != null) {
                count += ticketsFlight.getFlightsBackList().size();
            }

        }

        return count;
    }

}
