/*
 * Gson model of one phone format entry in a config response, mapping snake_case JSON keys onto
 * Kotlin properties.
 */
package ru.zenvinex.api_impl.config.model.getconfigs.response

import com.google.gson.annotations.SerializedName

/**
 * The names property maps string keys to strings.
 */
internal class PhoneFormatJson(
    @SerializedName("country_code") val countryCode: String,
    @SerializedName("priority") val priority: Int,
    @SerializedName("phone_code") val phoneCode: String,
    @SerializedName("names") val names: Map<String, String>
)
