/*
 * Locale, country, currency and app brand, serialized under the short keys "locale", "country",
 * "currency" and "app".
 */
package ru.zenvinex.booking.data.network.api

import com.google.gson.annotations.SerializedName

class RequestOptionsJson(
    @SerializedName("locale") val langCode: String,
    @SerializedName("country") val countryCode: String,
    @SerializedName("currency") val currencyCode: String,
    @SerializedName("app") val appBrand: String
)
