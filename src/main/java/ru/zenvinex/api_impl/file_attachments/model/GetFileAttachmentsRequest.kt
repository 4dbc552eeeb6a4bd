/*
 * Request for one file attachment by UUID; Gson serializes apiVersion as "v", default "2.0".
 */
package ru.zenvinex.api_impl.file_attachments.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GetFileAttachmentsRequest(
    val authToken: String,
    val fileAttachmentUuid: String,
    @SerializedName("v")
    val apiVersion: String = "2.0",
) : Serializable
