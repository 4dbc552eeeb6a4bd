/*
 * Enumerates discount kinds; Gson maps each constant to and from the lowercase string in its
 * SerializedName, so renaming a constant keeps its wire value.
 */
package ru.zenvinex.rzd.data.network.model

import com.google.gson.annotations.SerializedName

enum class DiscountTypeJson {
    @SerializedName("pupil")
    PUPIL,

    @SerializedName("junior")
    JUNIOR,

    @SerializedName("senior")
    SENIOR,

    @SerializedName("round_trip")
    ROUND_TRIP,

    @SerializedName("birthday")
    BIRTHDAY,

    @SerializedName("birthday_accompanying")
    BIRTHDAY_ACCOMPANYING,

    @SerializedName("kupek")
    KUPEK,

    @SerializedName("single")
    SINGLE
}
