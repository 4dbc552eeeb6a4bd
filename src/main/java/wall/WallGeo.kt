package wall

import com.google.gson.annotations.SerializedName
import vd.s_2

data class WallGeo(
    @SerializedName("coordinates")
    val coordinates: String? = null,
    @SerializedName("place")
    val place: s_2? = null,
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
