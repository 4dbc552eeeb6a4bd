/*
 * Wraps a single FileAttachment as the payload of a file-attachment response.
 */
package ru.zenvinex.api_impl.file_attachments.model

import ru.zenvinex.api.booking.model.FileAttachment

data class FileAttachmentResponseData(
    val fileAttachment: FileAttachment
)
