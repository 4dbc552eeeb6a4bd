/*
 * Holds a place name in Russian and English, read by Jackson from the ru and en keys, plus a
 * second Russian form read from ru_in. It is Serializable so BaseSuggestion, which holds Name
 * fields, can be Java-serialized.
 */
package ru.zenvinex.util.suggestion;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class Name implements Serializable{
    public String getRussianName() {
        return mRussianName;
    }

    public String getEnglishName() {
        return mEnglishName;
    }

    public void setRussianName(String mRussianName) {
        this.mRussianName = mRussianName;
    }

    public void setEnglishName(String mEnglishName) {
        this.mEnglishName = mEnglishName;
    }

    // russian params
    @JsonProperty("ru")
    private String mRussianName;
    @JsonProperty("ru_in")
    private String mRussianIn;

    public String getRussianIn() {
        return mRussianIn;
    }

    public void setRussianIn(String mRussianIn) {
        this.mRussianIn = mRussianIn;
    }

    // english params
    @JsonProperty("en")
    private String mEnglishName;
}
