/*
 * Holds one photo record mapped by Gson from JSON, with each property bound to its snake_case key
 * through SerializedName. The five leading properties have non-null types and the rest are
 * nullable. Because Gson can build objects without calling a Kotlin constructor, a missing key can
 * still leave a non-null property null. All properties are private, so outside code reaches them
 * only through generated data class members such as equals, hashCode and toString.
 */
package app.photos

import com.google.gson.annotations.SerializedName
import com.vk.dto.common.id.UserId
import app.comments.CommentPermission

/**
 * None of the eighteen parameters has a default, so Kotlin code building one must pass every
 * value, including null for the optional ones.
 */
internal data class PhotosPhoto (
    @SerializedName("album_id")
    private var albumId: Int,
    @SerializedName("date")
    private var date   : Int,
    @SerializedName("id")
    private var id     : Int,
    @SerializedName("owner_id")
    private var ownerId  : UserId,
    @SerializedName("has_tags")
    private var hasTags  : Boolean,
    @SerializedName("access_key")
    private var accessKey: String?,
    @SerializedName("height")
    private var height   : Int?,
    @SerializedName("images")
    private var images   : List<Any>?,
    @SerializedName("lat")
    private var lat      : Float?,
    @SerializedName("long")
    private var long    : Float?,
    @SerializedName("photo_256")
    private var photo256    : String?,
    @SerializedName("can_comment")
    private var canComment    : CommentPermission?,
    @SerializedName("place")
    private var place    : String?,
    @SerializedName("post_id")
    private var postId    : Int?,
    @SerializedName("sizes")
    private var sizes    : List<Any>?,
    @SerializedName("text")
    private var text     : String?,
    @SerializedName("user_id")
    private var userId   : UserId?,
    @SerializedName("width")
    private var width    : Int?
)
