/*
 * Gson model holding an optional donut placeholder for comments.
 */
package wall

import com.google.gson.annotations.SerializedName

data class WallWallpostCommentsDonut(
    @SerializedName("placeholder")
    val placeholder: WallWallpostCommentsDonutPlaceholder? = null, // optional
)
