/*
 * Search request body that Gson turns into JSON with the fixed version 1.1, the passenger counts,
 * the SearchOptions block and the list of route parts. SearchRequestHistoryItem copies the three
 * variable fields and later rebuilds a request from them. SearchResponse keeps one of these as its
 * search parameters, and the number of parts decides whether that response counts as round trip.
 */
package ru.zenvinex.booking.model.search;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import ru.zenvinex.booking.model.Part;
import ru.zenvinex.booking.model.PassengersCount;

public class SearchRequest implements Serializable {

    @SerializedName(value = "v")
    private final String mApiVersion = "1.1";

    @SerializedName(value = "passengers")
    private PassengersCount mPassengersCount;

    @SerializedName(value = "options")
    private SearchOptions mSearchOptions;

    @SerializedName(value = "parts")
    private ArrayList<Part> mParts;

    /**
     * Lets an empty request be built and then filled through the setters.
     */
    public SearchRequest() {

    }

    public SearchRequest(PassengersCount passengersCount, SearchOptions searchOptions, ArrayList<Part> parts) {
        mPassengersCount = passengersCount;
        mSearchOptions = searchOptions;
        mParts = parts;
    }

    public PassengersCount getPassengersCount() {
        return mPassengersCount;
    }

    public void setPassengersCount(PassengersCount passengersCount) {
        mPassengersCount = passengersCount;
    }

    public SearchOptions getSearchOptions() {
        return mSearchOptions;
    }

    public void setSearchOptions(SearchOptions searchOptions) {
        mSearchOptions = searchOptions;
    }

    public ArrayList<Part> getParts() {
        return mParts;
    }

    public void setParts(ArrayList<Part> parts) {
        mParts = parts;
    }
}
