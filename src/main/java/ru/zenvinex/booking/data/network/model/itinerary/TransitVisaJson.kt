/*
 * Gson model that holds the country code of a segment's transit visa.
 */
package ru.zenvinex.booking.data.network.model.itinerary

import com.google.gson.annotations.SerializedName

class TransitVisaJson(
        @SerializedName("country_code") val countryCode: String
)
