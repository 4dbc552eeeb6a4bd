/*
 * Cabin gender values, which Gson reads and writes under their lowercase names.
 */
package ru.zenvinex.api.booking.model.railway

import com.google.gson.annotations.SerializedName

enum class CabinGenderJson {
    @SerializedName("mixed")
    MIXED,

    @SerializedName("male")
    MALE,

    @SerializedName("female")
    FEMALE,
}
