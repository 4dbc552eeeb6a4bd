/*
 * An UploadFile variant that keeps the file's metadata together with its UploadError.
 */
package app.upload

data class ErrorFile(
    override val name: String,
    override val size: Long,
    override val uri: FileUri,
    override val mimeType: String,
    val error: UploadError
) : UploadFile
