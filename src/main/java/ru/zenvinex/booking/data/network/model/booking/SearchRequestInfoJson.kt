package ru.zenvinex.booking.data.network.model.booking

import com.google.gson.annotations.SerializedName

/**
 * The "passengers" key fills cyleRixSize. This class is public, unlike the other models here.
 */
class SearchRequestInfoJson(
    @SerializedName("passengers")
    val cyleRixSize: CyleRixSizeJson,
    @SerializedName("options")
    val options: SearchOptionsJson
) {
    /**
     * child and infant may be absent; adult may not.
     */
    class CyleRixSizeJson(
        val adult: Int,
        val child: Int?,
        val infant: Int?,
        val childrenAges: List<Int>
    )

    class SearchOptionsJson(
        val cabinClass: String,
        val agent: String?,
        val tag: String?
    )
}
