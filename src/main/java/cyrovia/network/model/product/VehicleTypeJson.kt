/*
 * Vehicle kinds, each read by Gson from a lowercase JSON string.
 */
package cyrovia.network.model.product

import com.google.gson.annotations.SerializedName

enum class VehicleTypeJson {
    @SerializedName("train")
    TRAIN,

    @SerializedName("plane")
    PLANE;
}
