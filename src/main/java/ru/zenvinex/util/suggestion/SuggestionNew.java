/*
 * Loads a list of place suggestions once from a JSON asset into a process-wide singleton, then
 * answers text searches and code or location lookups against that list. searchFor filters
 * candidates, scores each with weightItem, lifts items of other countries by the best
 * country-match score and sorts. weightItem records that best score in the shared maxCountryWeight
 * field, so one search must finish its weighting before another starts. The list items are shared
 * objects: searches set their weight and the nearest-cities scan sets their town flag in place.
 */
package ru.zenvinex.util.suggestion;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.util.Pair;
import android.widget.Toast;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.stream.JsonReader;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.TreeMap;

public class SuggestionNew {

    /**
     * Written once under the class lock and volatile, so a thread reading it outside the lock sees
     * a fully built instance.
     */
    private static volatile SuggestionNew ourInstance;

    /**
     * Highest weight seen for a country-name match during the current search; reset by searchFor
     * and only raised by weightItem.
     */
    private int maxCountryWeight;

    /**
     * Starts empty so a failed asset read leaves searches with no results; replaced wholesale by
     * the parsed list, which is null if the JSON has no items key.
     */
    private ArrayList<BaseSuggestion> mBaseSuggestions = new ArrayList<>();

    public static SuggestionNew getInstance(Context context) {
        // Double-checked locking: the local copy avoids a second volatile read on the fast path,
        // and the check is repeated inside the lock because another thread may have created the
        // instance while this one waited. Only the first caller's context is used to load the
        // asset.
        SuggestionNew sInstance = ourInstance;
        if (sInstance == null) {
            synchronized (SuggestionNew.class) {
                sInstance = ourInstance;
                if (sInstance == null) {
                    ourInstance = sInstance = new SuggestionNew(context);
                }
            }
        }
        return sInstance;

    }

    private SuggestionNew(Context context) {
        // The whole asset is parsed synchronously here, so the first getInstance call blocks its
        // thread for the duration of the read.
        readFromAssetsStreaming(context, "suggest/suggests_27_05_ufi.json");
    }

    private void readFromAssetsStreaming(final Context context, final String fileName) {
        try {
            ObjectMapper mapper = new ObjectMapper();
            // Jackson maps the top-level items array into BaseResponse and builds every entry in
            // memory at once; on an IOException the list keeps its empty start value and the error
            // is only printed, and running out of memory shows a short toast instead of crashing.
            BaseResponse baseResponse = mapper.readValue(context.getAssets().open(fileName), BaseResponse.class);
            mBaseSuggestions = baseResponse.getBaseSuggestionList();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            Toast.makeText(context, "Не хватает памяти", Toast.LENGTH_SHORT).show();
        }
    }

    public ArrayList<BaseSuggestion> searchFor(String query) {
        // Lowercased once here; the name comparisons in this class lowercase the stored names too,
        // while airport codes are compared as stored.
        query = query.toLowerCase();
        ArrayList<BaseSuggestion> list = getSearchCandidates(query);
        // Must be cleared before weighting, because weightItem only raises the field and it would
        // otherwise carry over from the previous search.
        maxCountryWeight = 0;
        for (int i = 0; i < list.size(); i++) weightItem(query, list.get(i));
        // Runs after every item is weighted, since the bonus is the highest country-match weight
        // of the whole list; sorting then uses BaseSuggestion's own ordering.
        addMaxCountryWeightForNonCountry(list, maxCountryWeight, query);
        Collections.sort(list);
        return list;
    }

    private ArrayList<BaseSuggestion> getSearchCandidates(String query) {
        ArrayList<BaseSuggestion> list = new ArrayList<>();
        for (int i = 0; i < mBaseSuggestions.size(); i++) {
            BaseSuggestion item = mBaseSuggestions.get(i);
            // An item is a candidate if any one of its name, code or alias checks accepts the
            // query; detectIfTown is called on the shared item as it is kept.
            if (item.ifCountryRuNameContains(query)
                    || item.ifCountryEnNameContains(query)
                    || item.ifCityRuNameContains(query)
                    || item.ifCityEnNameContains(query)
                    || item.ifCityCodeContains(query)
                    || item.ifCityAliasesContains(query)
                    || item.ifAirportRuNameContains(query)
                    || item.ifAirportEnNameContains(query)
                    || item.ifAirportCodeContains(query)) {
                item.detectIfTown(query);
                list.add(item);
            }
        }
        return list;
    }

    public String getCityNameByCode(String code) {
        // Null when the asset JSON had no items key. Lookup goes in list order: a matching airport
        // code gives the airport's Russian name, otherwise a matching city code gives the city's
        // Russian name; the first match wins.
        if (mBaseSuggestions == null) return null;
        for (BaseSuggestion baseSuggestion : mBaseSuggestions)
            if (baseSuggestion.getAirportCode() != null && baseSuggestion.getAirportCode().equals(code)) {
                return baseSuggestion.getAirportName().getRussianName();
            } else if (baseSuggestion.getCityCode().equals(code)) {
                return baseSuggestion.getCityName().getRussianName();
            }
        return null;
    }

    private void readItems(JsonReader reader) {
        Gson gson = new GsonBuilder().create();
        try {
            reader.beginArray();
            while (reader.hasNext()) {
                BaseSuggestion baseSuggestion = gson.fromJson(reader, BaseSuggestion.class);
                mBaseSuggestions.add(baseSuggestion);
            }
            reader.endArray();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the largest positive city stat counter among items whose lowercased Russian or English
     * country name starts with the query, returning 0 when none qualifies. The lowercased names
     * live outside the loop, so an item with a null name is tested with the last non-null one
     * seen.
     */
    private int getMaxWeightAmongCountries(String query, ArrayList<BaseSuggestion> list) {
        int result = 0;
        String countryRName = null;
        String countryEName = null;
        for (BaseSuggestion object : list) {
            if (object.getCountryName().getRussianName() != null)
                countryRName = object.getCountryName().getRussianName().toLowerCase();
            if (object.getCountryName().getEnglishName() != null)
                countryEName = object.getCountryName().getEnglishName().toLowerCase();
            if (countryRName != null
                    && countryEName != null
                    && (countryRName.startsWith(query) || countryEName.startsWith(query))
                    && (object.getCityStatCounter() > 0)
                    && (result < object.getCityStatCounter())) {
                result = object.getCityStatCounter();
            }
        }
        return result;
    }

    /**
     * Scores one item as its city stat counter plus fixed bonuses. Example: query "mos", English
     * city name "Moscow", country code RU, stat counter 10, airport type 0, airport code not equal
     * to the query: 1 for the prefix, 2 for prefix with stats, 10, 1 for RU and 1 for the airport
     * type give 15; a three-character query gets no short-query bonus.
     */
    public void weightItem(String query, BaseSuggestion item) {
        String cityRName = null;
        if (item.getCityName().getRussianName() != null)
            cityRName = item.getCityName().getRussianName().toLowerCase();
        String cityEName = null;
        if (item.getCityName().getEnglishName() != null)
            cityEName = item.getCityName().getEnglishName().toLowerCase();
        String countryRName = null;
        if (item.getCountryName().getRussianName() != null)
            countryRName = item.getCountryName().getRussianName().toLowerCase();
        String countryEName = null;
        if (item.getCountryName().getEnglishName() != null)
            countryEName = item.getCountryName().getEnglishName().toLowerCase();

        // True only when both city names are present and one of them, or the airport code, starts
        // with the query.
        boolean cityNameStartsWithQuery = ((cityRName != null)
                && (cityEName != null)
                && (cityRName.startsWith(query) || cityEName.startsWith(query)
                || (item.getAirportCode() != null && item.getAirportCode().startsWith(query))));

        boolean cityIsRussian = (item.getCountryCode() != null)
                && ((item.getCountryCode().equals("RU")));
        boolean airportCodeEqualsQuery = (item.getAirportCode() != null) && (item.getAirportCode().equals(query));
        int airportType = item.getAirportType();
        int cityStatCounter = item.getCityStatCounter();

        boolean statsPresent = cityStatCounter != 0;
        // Queries of one or two characters earn 2 extra points when the airport code contains them
        // and the item has stats.
        boolean queryIsShort = ((query.length() < 3)
                && (item.getAirportCode() != null)
                && (item.getAirportCode().contains(query))
                && statsPresent);
        int result = 0;
        if (queryIsShort) result += 2;
        if (cityNameStartsWithQuery) result += 1;
        if (statsPresent && cityNameStartsWithQuery) result += 2;
        if (cityStatCounter > 0) result += cityStatCounter;
        if (airportCodeEqualsQuery) result += 1;
        if (cityIsRussian) result += 1;
        if (airportCodeEqualsQuery && cityIsRussian) result++;
        if (airportType <= 0) result += 1;
        // Items that match by country name set the search-wide maximum, which
        // addMaxCountryWeightForNonCountry later adds to the other items.
        if ((countryRName != null)
                && (countryEName != null)
                && (countryRName.startsWith(query) || countryEName.startsWith(query))
                && (result > 0)
                && (maxCountryWeight < result)) { maxCountryWeight = result; }
        item.setWeight(result);
    }

    /**
     * The parameter shadows the field, so the value passed in is the one added. Items whose
     * country names are missing or start with the query keep their weight; every other item gains
     * maxCountryWeight, e.g. a best country weight of 15 lifts a weight of 12 to 27.
     */
    public void addMaxCountryWeightForNonCountry(ArrayList<BaseSuggestion> list, int maxCountryWeight, String query) {
        for (BaseSuggestion item : list) {
            String countryRName = null;
            if (item.getCountryName() != null) countryRName = item.getCountryName().getRussianName();
            String countryEName = null;
            if (item.getCountryName() != null) countryEName = item.getCountryName().getEnglishName();
            if ((countryRName == null)
                    || (countryEName == null)
                    || (countryRName.toLowerCase().startsWith(query))
                    || (countryEName.toLowerCase().startsWith(query))) {
                continue;
            }
            item.setWeight(item.getWeight() + maxCountryWeight);
        }
    }

    /**
     * Only airport codes are compared; the first match gives its Russian city name, and null means
     * no item has that airport code.
     */
    public String findCityNameByAirportCode(String code) {
        String result = null;
        for (BaseSuggestion object : mBaseSuggestions) {
            if (object.getAirportCode() != null && object.getAirportCode().equals(code)) {
                result = object.getCityName().getRussianName();
                break;
            }
        }
        return result;
    }

    /**
     * Splits cities with coordinates into two maps keyed by distance in kilometres: up to 150 km,
     * and over 150 up to 800 km; farther ones are dropped. TreeMap keeps each map in ascending
     * distance, and two cities at exactly the same distance keep only the later one. Every city
     * scanned, whatever its distance, is marked as a town.
     */
    public Pair<TreeMap<Float, BaseSuggestion>, TreeMap<Float, BaseSuggestion>> getNearestCities150and800(Location currentLocation) {
        TreeMap<Float, BaseSuggestion> result150 = new TreeMap<>();
        TreeMap<Float, BaseSuggestion> result800 = new TreeMap<>();
        for (BaseSuggestion suggestion : mBaseSuggestions) {
            if (suggestion.getCityCoordinates() != null && suggestion.isCity()) {
                suggestion.setIsTown(true);
                Location location = new Location(LocationManager.NETWORK_PROVIDER);
                // Latitude is read from index 0 and longitude from index 1; distanceTo gives
                // metres, hence the division by 1000.
                location.setLatitude(suggestion.getCityCoordinates().get(0));
                location.setLongitude(suggestion.getCityCoordinates().get(1));
                float distance = currentLocation.distanceTo(location);
                distance /= 1000;
                if (distance <= 150) {
                    result150.put(distance, suggestion);
                } else if (distance <= 800) {
                    result800.put(distance, suggestion);
                }
            }
        }
        return new Pair<>(result150, result800);
    }

    public String findCityUfiByArrivalCode(String code) {
        for (BaseSuggestion object : mBaseSuggestions) {
            // Because && binds tighter than ||, an airport-code match returns the city UFI even
            // when it is null, while a city-code match is taken only with a non-null UFI;
            // otherwise the scan goes on and ends in null.
            if (object.getAirportCode() != null && object.getAirportCode().equals(code)
                    || object.getCityCode() != null && object.getCityCode().equals(code)
                    && object.getCityUfi() != null) {
                return object.getCityUfi();
            }
        }
        return null;
    }

    /**
     * Jackson target for the asset's top level; the annotation binds the items key to the private
     * field.
     */
    public static class BaseResponse {

        @JsonProperty("items")
        private ArrayList<BaseSuggestion> mBaseSuggestionList;

        public ArrayList<BaseSuggestion> getBaseSuggestionList() {
            return mBaseSuggestionList;
        }

        public void setBaseSuggestionList(ArrayList<BaseSuggestion> baseSuggestions) {
            this.mBaseSuggestionList = baseSuggestions;
        }
    }

}
