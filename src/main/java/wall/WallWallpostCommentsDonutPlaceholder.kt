/*
 * Gson model of a comments placeholder holding only its text.
 */
package wall

import com.google.gson.annotations.SerializedName

data class WallWallpostCommentsDonutPlaceholder(
    @SerializedName("text")
    val text: String,
)
