/*
 * Holds a search's passenger counts, options and parts together with from and to city names, and
 * can turn them back into a SearchRequest. Only references are copied, so the item shares these
 * objects with the request it came from.
 */
package ru.zenvinex.booking.model.search;

import java.io.Serializable;
import java.util.ArrayList;

import ru.zenvinex.booking.model.Part;
import ru.zenvinex.booking.model.PassengersCount;

public class SearchRequestHistoryItem implements Serializable {

    private PassengersCount mPassengersCount;

    private SearchOptions mSearchOptions;

    private ArrayList<Part> mParts;

    private String mFromCity;

    private String mToCity;

    public SearchRequestHistoryItem(SearchRequest searchRequest, String fromCity, String toCity) {
        mPassengersCount = searchRequest.getPassengersCount();
        mSearchOptions = searchRequest.getSearchOptions();
        mParts = searchRequest.getParts();
        mFromCity = fromCity;
        mToCity = toCity;
    }

    /**
     * Builds a new request on each call around the same stored objects, so a change to the
     * returned request's parts list also shows up in this item.
     */
    public SearchRequest getSearchRequest() {
        return new SearchRequest(mPassengersCount, mSearchOptions, mParts);
    }

    public String getToCity() {
        return mToCity;
    }

    public void setToCity(String toCity) {
        mToCity = toCity;
    }

    public String getFromCity() {
        return mFromCity;
    }

    public void setFromCity(String fromCity) {
        mFromCity = fromCity;
    }

}
