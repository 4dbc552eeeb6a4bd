/*
 * Gson response model holding a status string and an optional list of customer segmentation
 * entries, all nullable.
 */
package app.api.model

import com.google.gson.annotations.SerializedName

data class SegmentationCheckResponse(
    @SerializedName("status")
    val status: String?,
    @SerializedName("customerSegmentations")
    val customerSegmentations: List<CustomerSegmentationInAppResponse>?,
)
