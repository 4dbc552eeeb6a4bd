/*
 * Compartment gender options, which Gson reads and writes as the lowercase SerializedName strings.
 */
package ru.zenvinex.rzd.data.network.model

import com.google.gson.annotations.SerializedName

enum class GenderJson {
    @SerializedName("male")
    MALE,

    @SerializedName("female")
    FEMALE,

    @SerializedName("any")
    ANY,

    @SerializedName("mixed")
    MIXED
}
