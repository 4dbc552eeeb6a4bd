/*
 * Describes a file link, where the JSON key "uuid" fills id.
 */
package ru.zenvinex.api.booking.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

data class FileAttachment(
    @SerializedName("uuid") val id: String,
    val expiresAt: Date,
    val url: String
) : Serializable
