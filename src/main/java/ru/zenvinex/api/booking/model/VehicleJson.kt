/*
 * Vehicle kinds, which Gson reads and writes as lowercase "train" and "plane".
 */
package ru.zenvinex.api.booking.model

import com.google.gson.annotations.SerializedName

enum class VehicleJson {
    @SerializedName("train") TRAIN,
    @SerializedName("plane") PLANE
}
