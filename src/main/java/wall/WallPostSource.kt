/*
 * Gson model of where a wall post came from. Every field defaults to null, including the source
 * type and the BaseLink, so callers must handle absent values.
 */
package wall

import com.google.gson.annotations.SerializedName
import com.vk.sdk.api.wall.dto.WallPostSourceType
import com.vk.sdk.api.base.dto.BaseLink

data class WallPostSource(
    @SerializedName("data")
    val data: String? = null,
    @SerializedName("platform")
    val platform: String? = null,
    @SerializedName("type")
    val type: WallPostSourceType? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("link")
    val link: BaseLink? = null, // optional
)
