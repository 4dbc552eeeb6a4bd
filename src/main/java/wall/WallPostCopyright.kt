package wall

import com.google.gson.annotations.SerializedName
import com.vk.dto.common.id.UserId

/**
 * Gson fills fields reflectively, so a missing link, name or type arrives as null.
 */
data class WallPostCopyright(
    @SerializedName("link")
    val link: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("id")
    val id: UserId?,//optional
)
