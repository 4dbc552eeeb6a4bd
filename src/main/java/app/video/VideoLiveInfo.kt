/*
 * Holds two nullable CommentPermission fields that Gson fills from the JSON keys enabled and
 * is_notifications_blocked, with equals, hashCode and toString built over those two fields.
 */
package app.video

import com.google.gson.annotations.SerializedName
import permissions.CommentPermission

class VideoLiveInfo {

    @SerializedName("enabled")
    private var enabled: CommentPermission? = null

    @SerializedName("is_notifications_blocked")
    private var isNotificationsBlocked: CommentPermission? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoLiveInfo) return false
        // Fields are compared by reference, so two objects are equal only when both hold the same
        // CommentPermission instances or both hold nulls.
        if (enabled !== other.enabled) return false
        if (isNotificationsBlocked !== other.isNotificationsBlocked) return false
        return true
    }

    override fun hashCode(): Int {
        // A null field counts as 0, so two null fields give 31 * 0 + 0 = 0.
        var result = enabled?.hashCode() ?: 0
        result = 31 * result + (isNotificationsBlocked?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val sb = StringBuilder("VideoLiveInfo")
        sb.append("(enabled=").append(enabled)
        sb.append(", isNotificationsBlocked=").append(isNotificationsBlocked)
        sb.append(')')

        return sb.toString()
    }
}
