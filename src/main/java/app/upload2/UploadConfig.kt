/*
 * Supplies fixed upload limits, built once per instance from a count of 5, a size of 25 × 1024 ×
 * 1024 bytes and six MIME types.
 */
package app.upload2

import app.upload.UploadLimits

class UploadConfig {

    private val allowedMimeTypes = listOf(
        "image/jpeg", "image/jpg", "image/png", "image/gif", "application/pdf", "image/heic",
    )
    private val maxFileCount = 5

    //26214400 25 МБ в байтах
    private val maxFileSize = 25 * 1024 * 1024L

    private val uploadLimits = UploadLimits(maxFileCount, maxFileSize, allowedMimeTypes)

    val limits get() = uploadLimits

    companion object
}
