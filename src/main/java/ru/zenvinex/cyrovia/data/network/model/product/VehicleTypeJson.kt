/*
 * Vehicle types, with Gson mapping JSON values "train" and "plane" to these constants.
 */
package ru.zenvinex.cyrovia.data.network.model.product

import com.google.gson.annotations.SerializedName

enum class VehicleTypeJson {
    @SerializedName("train")
    TRAIN,
    @SerializedName("plane")
    PLANE
}
