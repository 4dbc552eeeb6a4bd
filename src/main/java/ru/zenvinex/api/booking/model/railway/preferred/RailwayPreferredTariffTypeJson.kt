/*
 * Maps the railway tariff strings in JSON to enum constants through SerializedName, and Gson reads
 * an unrecognised string as null.
 */
package ru.zenvinex.api.booking.model.railway.preferred

import com.google.gson.annotations.SerializedName

enum class RailwayPreferredTariffTypeJson {
    @SerializedName("Full") FULL,
    @SerializedName("Child") CHILD,
    @SerializedName("FreeChild") FREE_CHILD,
    @SerializedName("Pupil") PUPIL,
    @SerializedName("Senior") SENIOR,
    @SerializedName("Junior") JUNIOR,
    /**
     * The wire name differs most from the constant: it marks the discounted return leg of a round
     * trip.
     */
    @SerializedName("BackwardWayInRoundTripWithDiscount") ROUND_TRIP,
    @SerializedName("Birthday") BIRTHDAY,
    @SerializedName("BirthdayAccompanying") BIRTHDAY_ACCOMPANYING,
    @SerializedName("AdditionalFreeChild") ADDITIONAL_FREE_CHILD,
    @SerializedName("Single") SINGLE,
    @SerializedName("Kupek") KUPEK
}
