/*
 * Gson model for an in-app segmentation response, wrapping one nullable ids object.
 */
package app.api.model

import com.google.gson.annotations.SerializedName

data class SegmentationInAppResponse(
    @SerializedName("ids")
    val ids: IdsResponse?,
)
