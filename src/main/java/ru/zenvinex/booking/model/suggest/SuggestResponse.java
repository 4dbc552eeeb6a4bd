/*
 * Wraps an HTTP reply from the suggestion endpoint: the constructor copies the base response's
 * code, parsed JSON and raw body, and the parsed suggestion list is attached later through
 * setSuggestions, staying null until then.
 */
package ru.zenvinex.booking.model.suggest;

import java.util.ArrayList;

import ru.zenvinex.booking.model.BaseHttpResponse;

public class SuggestResponse extends BaseHttpResponse {
    private ArrayList<Suggestion> mSuggestions;

    public SuggestResponse(BaseHttpResponse baseHttpResponse) {
        responseCode = baseHttpResponse.getResponseCode();
        responseJson = baseHttpResponse.getResponseJson();
        responseRaw = baseHttpResponse.getResponseRaw();
    }

    public ArrayList<Suggestion> getSuggestions() {
        return mSuggestions;
    }

    public void setSuggestions(ArrayList<Suggestion> suggestions) {
        mSuggestions = suggestions;
    }
}
