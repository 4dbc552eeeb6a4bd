/*
 * Gson model of a post's view counter; the count may be absent.
 */
package wall

import com.google.gson.annotations.SerializedName

data class WallViews(
    @SerializedName("count")
    val count: Int? = null, // optional
)
