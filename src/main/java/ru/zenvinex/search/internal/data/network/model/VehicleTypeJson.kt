/*
 * Maps JSON train and airplane values; Gson reads any other string as null.
 */
package ru.zenvinex.search.internal.data.network.model

import com.google.gson.annotations.SerializedName

enum class VehicleTypeJson {
    @SerializedName("train") TRAIN,
    @SerializedName("airplane") AIRPLANE,
}
