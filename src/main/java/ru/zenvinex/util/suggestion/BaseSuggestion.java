/*
 * Holds one place suggestion, with country, city and airport fields read by Jackson from
 * snake_case keys, and offers matchers that test a typed filter against its names, codes and
 * aliases. Suggestions sort by weight, highest first; weight is transient, so Java serialization
 * leaves it out.
 */
package ru.zenvinex.util.suggestion;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;

public class BaseSuggestion implements Serializable, Comparable<BaseSuggestion> {



    /**
     * Reverses the natural order so sorting puts higher weights first: weight 5 against weight 2
     * gives 2 - 5 = -3, placing the weight-5 suggestion earlier.
     */
    @Override
    public int compareTo(BaseSuggestion course) {
        return course.getWeight() - getWeight();
    }

    private transient int weight;
    public int getWeight() {
        return weight;
    }
    public void setWeight(int weight){
        this.weight = weight;
    }

    // Country params
    @JsonProperty("country_code")
    private String mCountryCode;
    @JsonProperty("country_name")
    private Name mCountryName;

    public String getCountryCode() {
        return mCountryCode;
    }

    public void setCountryCode(String mCountryCode) {
        this.mCountryCode = mCountryCode;
    }

    public Name getCountryName() {
        return mCountryName;
    }

    public void setCountryName(Name countryName) {
        mCountryName = countryName;
    }

    // place city params
    @JsonProperty("city_code")
    private String mCityCode;
    @JsonProperty("city_stat_counter")
    private int mCityStatCounter;
    @JsonProperty("city_name")
    private Name mCityName;
    @JsonProperty("city_aliases")
    private String mCityAliases;
    @JsonProperty("city_coordinates")
    private ArrayList<Float> mCityCoordinates;
    @JsonProperty("ufi")
    private String mCityUfi;

    public String getCityCode() {
        return mCityCode;
    }

    public void setCityCode(String mCityCode) {
        this.mCityCode = mCityCode;
    }

    public int getCityStatCounter() {
        return mCityStatCounter;
    }

    public void setCityStatCounter(int mCityStatCounter) {
        this.mCityStatCounter = mCityStatCounter;
    }

    public Name getCityName() {
        return mCityName;
    }

    public void setCityName(Name mCityName) {
        this.mCityName = mCityName;
    }

    public String getCityAliases() {
        return mCityAliases;
    }

    public void setCityAliases(String mCityAliases) {
        this.mCityAliases = mCityAliases;
    }

    public int getAirportType() {
        return mAirportType;
    }

    public void setAirportType(int mAirportType) {
        this.mAirportType = mAirportType;
    }

    /**
     * Read from is_city and exposed by a getter only; this class has no setter for it.
     */
    @JsonProperty("is_city")
    private boolean isCity;



    public String getAirportCode() {
        return mAirportCode;
    }

    public void setAirportCode(String mAirportCode) {
        this.mAirportCode = mAirportCode;
    }

    public Name getAirportName() {
        return mAirportName;
    }

    public void setAirportName(Name mAirportName) {
        this.mAirportName = mAirportName;
    }

    public ArrayList<Float> getAirportCoordinates() {
        return mAirportCoordinates;
    }

    public void setAirportCoordinates(ArrayList<Float> mAirportCoordinates) {
        this.mAirportCoordinates = mAirportCoordinates;
    }

    public String getCityUfi() {
        return mCityUfi;
    }

    public ArrayList<Float> getCityCoordinates() {
        return mCityCoordinates;
    }

    @JsonProperty("airport_type")
    private int mAirportType;


    // airport params
    @JsonProperty("airport_code")
    private String mAirportCode;
    @JsonProperty("airport_name")
    private Name mAirportName;
    @JsonProperty("coordinates")
    private ArrayList<Float> mAirportCoordinates;

    /**
     * The name matchers lower-case the stored name and test it as a prefix, so sugg must already
     * be lower case to match. A null name string gives false, while mCountryName itself must be
     * non-null.
     */
    public boolean ifCountryRuNameContains(String sugg){
        String str = mCountryName.getRussianName();
        if (str != null){
            return str.toLowerCase().startsWith(sugg);
        }else{
            return false;
        }
    }

    public boolean ifCountryEnNameContains(String sugg) {
        String str = mCountryName.getEnglishName();
        if (str != null){
            return str.toLowerCase().startsWith(sugg);
        }else{
            return false;
        }
    }

    /**
     * Same prefix test against the city name; mCityName must be non-null.
     */
    public boolean ifCityRuNameContains(String sugg) {
        String str = mCityName.getRussianName();
        if (str != null){
            return str.toLowerCase().startsWith(sugg);
        }else{
            return false;
        }
    }

    public boolean ifCityEnNameContains(String sugg) {
        String str = mCityName.getEnglishName();
        if (str != null){
            return str.toLowerCase().startsWith(sugg);
        }else{
            return false;
        }
    }

    /**
     * Code matchers use contains rather than startsWith, so a filter matching anywhere in the code
     * counts: "ab" matches "xab".
     */
    public boolean ifCityCodeContains(String sugg) {
        if (mCityCode != null){
            return mCityCode.toLowerCase().contains(sugg);
        }else{
            return false;
        }
    }

    public boolean ifCityAliasesContains(String sugg) {
        if (mCityAliases != null && !mCityAliases.equals("")){
            // Aliases are a comma-separated list; each alias and the filter are trimmed before the
            // prefix test, so "alpha, beta" with filter " be" matches because "beta" starts with
            // "be". A null or empty alias string never matches.
            String[] str = mCityAliases.toLowerCase().split(",");
            for (String s:str){
                if (s.trim().startsWith(sugg.trim())) return true;
            }
            return false;
        }else{
            return false;
        }
    }

    /**
     * Unlike the city and country matchers, the airport matchers accept a missing airport Name and
     * return false.
     */
    public boolean ifAirportRuNameContains(String sugg) {
        boolean res = false;
        if (mAirportName != null) {
            String str = mAirportName.getRussianName();
            if (str != null) {
                res = str.toLowerCase().startsWith(sugg);
            }
        }
        return res;
    }

    public boolean ifAirportEnNameContains(String sugg) {
        boolean res = false;
        if (mAirportName != null) {
            String str = mAirportName.getEnglishName();
            if (str != null){
                res = str.toLowerCase().startsWith(sugg);
            }
        }
        return res;
    }

    public boolean ifAirportCodeContains(String sugg) {
        if (mAirportCode != null){
            return mAirportCode.toLowerCase().contains(sugg);
        }else{
            return false;
        }
    }

    /**
     * Not annotated for JSON; set by detectIfTown or setIsTown.
     */
    private boolean isTown;

    /**
     * Exact, case-sensitive comparison of the filter with the city code or either city name, so
     * any difference in case or spacing leaves isTown false. filter and mCityName must be
     * non-null.
     */
    public void detectIfTown(String filter) {
        if (
                filter.equals(mCityCode) ||
                filter.equals(mCityName.getEnglishName()) ||
                filter.equals(mCityName.getRussianName())
                ){
            isTown = true;
        }else{
            isTown = false;
        }
    }

    public boolean isTown() {
        return isTown;
    }

    public void setIsTown(boolean b) {
        this.isTown = b;
    }

    public boolean isCity() {
        return isCity;
    }
}
