/*
 * Holds one place suggestion as Gson maps it from JSON: codes, Russian and English names for the
 * place and the city, the country names, and an alias string. Name and Country are the nested
 * objects keyed "ru" and "en". Suggestion's getters unwrap them, and its setters build fresh ones
 * holding only the Russian text, so after a setter the matching English getter yields null.
 */
package ru.zenvinex.booking.model.suggest;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Suggestion implements Serializable {
    @SerializedName("code")
    private String mAirportCode;
    @SerializedName("country_code")
    private String mCountryCode;
    @SerializedName("name")
    private Name mName;
    @SerializedName("city_name")
    private Name mCityName;
    @SerializedName("country_name")
    private Country mCountry;
    @SerializedName("aliases")
    private String mAliasesRaw;
    /**
     * Has no SerializedName, so Gson binds it only to a key spelled like the field; otherwise it
     * is filled through setAliases, apart from the raw "aliases" string.
     */
    private ArrayList<String> mAliases;

    public Suggestion() {
    }

    public String getAliasesRaw() {
        return mAliasesRaw;
    }

    public void setAliasesRaw(String aliasesRaw) {
        mAliasesRaw = aliasesRaw;
    }

    public ArrayList<String> getAliases() {
        return mAliases;
    }

    public void setAliases(ArrayList<String> aliases) {
        mAliases = aliases;
    }

    public String getAirportCode() {
        return mAirportCode;
    }

    public void setAirportCode(String airportCode) {
        mAirportCode = airportCode;
    }

    public String getCountryCode() {
        return mCountryCode;
    }

    public void setCountryCode(String countryCode) {
        mCountryCode = countryCode;
    }

    /**
     * Reads the Russian text of the "name" object; mName must be set, from JSON or setCityName, or
     * this throws NullPointerException, and getCityNameEnglish has the same requirement.
     */
    public String getCityName() {
        return mName.getCityName();
    }

    /**
     * Reads the Russian text of the "city_name" object, returning null when that object is absent.
     */
    public String getAirportName() {
        return mCityName == null ? null : mCityName.getCityName();
    }

    public String getCityNameEnglish() {
        return mName.getCityNameEnglish();
    }

    public String getCountryName() {
        return mCountry == null ? null : mCountry.getCountryName();
    }

    /**
     * Unlike getCountryName this has no null guard, so the "country_name" object must be present.
     */
    public String getCountryNameEnglish() {
        return mCountry.getCountryNameEnglish();
    }

    public void setAirportName(String airportName) {
        mCityName = new Name();
        mCityName.mCityName = airportName;
    }

    public void setCityName(String cityName) {
        mName = new Name();
        mName.mCityName = cityName;
    }

    public void setCountry(String country) {
        mCountry = new Country();
        mCountry.mCountryName = country;
    }

    public static class Name implements Serializable {
        @SerializedName("ru")
        private String mCityName;
        @SerializedName("en")
        private String mCityNameEnglish;

        public Name() {
        }

        public String getCityName() {
            return mCityName;
        }

        public String getCityNameEnglish() {
            return mCityNameEnglish;
        }
    }

    public static class Country implements Serializable {
        @SerializedName("ru")
        private String mCountryName;
        @SerializedName("en")
        private String mCountryNameEnglish;

        public Country() {
        }

        public String getCountryName() {
            return mCountryName;
        }

        public String getCountryNameEnglish() {
            return mCountryNameEnglish;
        }
    }
}
