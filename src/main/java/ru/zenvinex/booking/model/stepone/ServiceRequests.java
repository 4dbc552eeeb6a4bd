/*
 * Holds the available services, their amounts and localized names read from JSON, and looks up a
 * display name by code in the meal-name map reached through the i18n object's categories.
 */
package ru.zenvinex.booking.model.stepone;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;

public class ServiceRequests implements Serializable {
    @SerializedName("available")
    private Available mAvailable;
    @SerializedName("amounts")
    private Amounts mAmounts;
    @SerializedName("i18n")
    private i18n mNamesMap;

    public Available getAvailable() {
        return mAvailable;
    }

    public Amounts getAmounts() {
        return mAmounts;
    }

    public i18n getmNamesMap() {
        return mNamesMap;
    }
    public HashMap<String,String> getNamesAsMap()
    {
        return getmNamesMap().getmI18nCategories().getMealNames();
    }

    public void setNamesMap(i18n mNamesMap) {
        this.mNamesMap = mNamesMap;
    }
    /**
     * Returns null when code is null, when the meal-name map is null, or when the code is not a
     * key; otherwise it returns the mapped name, so callers must handle a null result.
     */
    public String getTranslationByCode(String code)
    {
        if((code==null)||(getNamesAsMap()==null)||(!getNamesAsMap().containsKey(code)))
        {
            return null;
        } else {
            return getNamesAsMap().get(code);
        }
    }
}
