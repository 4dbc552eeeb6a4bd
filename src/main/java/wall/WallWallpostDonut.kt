/*
 * Gson model of a wall post's donut settings. isDonut is the only non-null field, while duration,
 * placeholder, free-copy flag and edit mode may be null. The enum maps "all" and "duration"
 * through @SerializedName.
 */
package wall

import com.google.gson.annotations.SerializedName

data class WallWallpostDonut(
    @SerializedName("is_donut")
    val isDonut: Boolean,
    @SerializedName("paid_duration")
    val paidDuration: Int?, // optional
    @SerializedName("placeholder")
    val placeholder: WallWallpostDonutPlaceholder?,//optional
    @SerializedName("can_publish_free_copy")
    val canPublishFreeCopy: Boolean?,//optional
    @SerializedName("edit_mode")
    val editMode: DonutEditMode?,
) {
    enum class DonutEditMode(private val rawValue: String) {
        @SerializedName("all")
        ALL("all"),

        @SerializedName("duration")
        DURATION("duration");
    }
}
