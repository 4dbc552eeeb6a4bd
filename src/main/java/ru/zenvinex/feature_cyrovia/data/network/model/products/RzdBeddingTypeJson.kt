/*
 * Two-value enum whose Gson SerializedName annotations map snake_case JSON strings to constants.
 */
package ru.zenvinex.feature_cyrovia.data.network.model.products

import com.google.gson.annotations.SerializedName

enum class RzdBeddingTypeJson {
    @SerializedName("by_demand")
    BY_DEMAND,
    @SerializedName("by_passenger")
    BY_PASSENGER,
}
