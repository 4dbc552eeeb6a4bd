/*
 * Parses the tod string into an enum constant.
 */
package ru.zenvinex.solvaria.internal.data.network

import com.google.gson.annotations.SerializedName

/**
 * Each constant is matched by its SerializedName string, not by its Kotlin name.
 */
enum class TimeOfDay{
    @SerializedName("day")
    DAY,
    @SerializedName("night")
    NIGHT,
    @SerializedName("sunset_or_sunrise")
    DAWN_OR_DUSK,
}
