/*
 * Common base for responses, holding error text, status, the returned search request, agent,
 * codes, a numeric response code and a tag. Every field has a getter, but only codes, the search
 * request and status have setters. The payment response subclass builds its status handling on
 * getStatus and setStatus.
 */
package ru.zenvinex.api.booking.model;

import java.io.Serializable;

import ru.zenvinex.api.booking.model.search.SearchRequest;

public class BaseHttpResponse implements Cloneable, Serializable {
    /**
     * Read through getErrorDescription, not a getter named after the field.
     */
    private String error;

    private String status;

    /**
     * Exposed as getSearchRequest and setSearchRequest under a longer name than the field.
     */
    private SearchRequest search;

    private String agent;

    private Codes codes;

    private int responseCode;

    private String tag;

    public String getAgent() {
        return agent;
    }

    public Codes getCodes() {
        return codes;
    }

    public String getErrorDescription() {
        return error;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public SearchRequest getSearchRequest() {
        return search;
    }

    public String getStatus() {
        return status;
    }

    public String getTag() {
        return tag;
    }

    public void setCodes(Codes codes) {
        this.codes = codes;
    }

    public void setSearchRequest(SearchRequest search) {
        this.search = search;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
