package wall

import com.google.gson.annotations.SerializedName
import wall.d_2
import vd.i_2

/**
 * Every field defaults to null, so an empty object yields all nulls.
 */
data class WallPostSource(
    @SerializedName("data")
    val data: String? = null,
    @SerializedName("platform")
    val platform: String? = null,
    @SerializedName("type")
    val type: d_2? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("link")
    val link: i_2? = null, // optional
)
