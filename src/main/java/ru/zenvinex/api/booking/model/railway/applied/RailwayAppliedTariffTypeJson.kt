/*
 * Fare modifiers applied to a seat; Gson matches each PascalCase wire string exactly, case
 * included, and its default enum handling turns an unrecognised string into null.
 */
package ru.zenvinex.api.booking.model.railway.applied

import com.google.gson.annotations.SerializedName

enum class RailwayAppliedTariffTypeJson {
    @SerializedName("Full")
    FULL,

    @SerializedName("Child")
    CHILD,

    @SerializedName("FreeChild")
    FREE_CHILD,

    @SerializedName("Pupil")
    PUPIL,

    @SerializedName("Senior")
    SENIOR,

    @SerializedName("Junior")
    JUNIOR,

    /**
     * These four round-trip constants drop the BackwardWay and WithDiscount wording of their wire
     * values, so search by the annotated string.
     */
    @SerializedName("BackwardWayInRoundTripWithDiscount")
    ROUND_TRIP,

    @SerializedName("BackwardWayInRoundTripWithDiscountForUpperPlaces")
    ROUND_TRIP_FOR_UPPER_PLACES,

    @SerializedName("ChildBackwardWayInRoundTripWithDiscount")
    CHILD_ROUND_TRIP,

    @SerializedName("ChildBackwardWayInRoundTripWithDiscountForUpperPlaces")
    CHILD_ROUND_TRIP_FOR_UPPER_PLACES,

    @SerializedName("Birthday")
    BIRTHDAY,

    @SerializedName("BirthdayAccompanying")
    BIRTHDAY_ACCOMPANYING,

    @SerializedName("AdditionalFreeChild")
    ADDITIONAL_FREE_CHILD,

    @SerializedName("Single")
    SINGLE,

    @SerializedName("Kupek")
    KUPEK,

    /**
     * Wire value Child17 maps to CHILD17, with no underscore before the digits.
     */
    @SerializedName("Child17")
    CHILD17,
}
