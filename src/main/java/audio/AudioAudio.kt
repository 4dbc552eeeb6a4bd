/*
 * Gson model of one audio record: each property is filled from the JSON key in its SerializedName,
 * and the nullable ones (access key, url, date, album, genre, performer) allow absent values.
 */
package audio

import com.google.gson.annotations.SerializedName
import com.vk.dto.common.id.UserId

data class AudioAudio(
    @SerializedName("artist")
    var artist: String,
    @SerializedName("id")
    var id: Int,
    @SerializedName("owner_id")
    var ownerId: UserId,
    @SerializedName("title")
    var title: String,
    @SerializedName("duration")
    var duration: Int,
    @SerializedName("access_key")
    var accessKey: String?,
    @SerializedName("url")
    var url: String?,
    @SerializedName("date")
    var date: Int?,
    @SerializedName("album_id")
    var albumId: Int?,
    @SerializedName("genre_id")
    var genreId: Int?,
    @SerializedName("performer")
    var performer: String?
)
