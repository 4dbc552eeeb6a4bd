/*
 * Pairs a segmentation and a segment, both nullable, read by Gson from JSON.
 */
package app.api.model

import com.google.gson.annotations.SerializedName

data class CustomerSegmentationInAppResponse(
    @SerializedName("segmentation")
    val segmentation: CustomerSegmentation?,
    @SerializedName("segment")
    val segment: CustomerSegment?,
)
