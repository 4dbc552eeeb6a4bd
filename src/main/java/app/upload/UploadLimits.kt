/*
 * Upload constraints: maximum file count, largest file size and accepted MIME types.
 */
package app.upload

class UploadLimits(
    val maxFilesCount: Int,
    val maxFileSize: Long,
    val availableMimeTypes: List<String>
)
