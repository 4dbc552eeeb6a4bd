/*
 * Gson model of a wall post's geo block. Every field defaults to null, so a key missing from the
 * JSON leaves its field null. The type enum reads "place" and "point" through @SerializedName.
 */
package wall

import com.google.gson.annotations.SerializedName
import com.vk.sdk.api.base.dto.BasePlace

data class WallGeo(
    @SerializedName("coordinates")
    val coordinates: String? = null,
    @SerializedName("place")
    val place: BasePlace? = null,
    @SerializedName("showmap")
    val showmap: Int? = null,
    @SerializedName("type")
    val type: WallGeoType? = null,
) {
    enum class WallGeoType(private val rawValue: String) {
        @SerializedName("place")
        PLACE("place"),

        @SerializedName("point")
        POINT("point");
    }
}
