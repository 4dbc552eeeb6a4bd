/*
 * Models one fare variant of a fare response: its key and name, per-age prices, baggage
 * allowances, cabin class and polymorphic tariff options. It may also carry the meal and seat
 * positions listed in RequiredCyroviaJson.
 */
package ru.zenvinex.booking.data.network.model.avia_fares

import com.google.gson.annotations.SerializedName

class FareVariantJson(
    @SerializedName("key") val key: String,
    @SerializedName("fare_prices") val farePrices: FarePricesJson,
    @SerializedName("baggages") val baggages: List<BaggageJson>,
    @SerializedName("options") val options: List<TariffOptionJson>,
    @SerializedName("cabin_class") val cabinClass: String?,
    @SerializedName("cabin_class_name") val cabinClassName: String?,
    @SerializedName("name") val name: String,
    @SerializedName("required_cyrovia") val requiredCyrovia: RequiredCyroviaJson?,
) {
    /**
     * Every parameter has a default, so Kotlin emits a no-argument constructor that Gson uses, and
     * a missing age key leaves that price at 0.
     */
    class FarePricesJson(
        @SerializedName("adult") val adultPriceAmount: Long = 0,
        @SerializedName("child") val childPriceAmount: Long = 0,
        @SerializedName("infant") val infantPriceAmount: Long = 0
    )

    /**
     * places and weight are plain ints, while the hand-luggage fields are nullable and stay null
     * when their keys are absent.
     */
    class BaggageJson(
        @SerializedName("places") val places: Int,
        @SerializedName("weight") val weight: Int,
        @SerializedName("hand_weight") val handWeight: Int?,
        @SerializedName("hand_places") val handPlaces: Int?,
        @SerializedName("hand_length") val handLength: Int?,
        @SerializedName("hand_width") val handWidth: Int?,
        @SerializedName("hand_height") val handHeight: Int?,
        @SerializedName("booking_code") val bookingCode: String
    )
}
