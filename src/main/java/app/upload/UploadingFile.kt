/*
 * A file still being uploaded; it holds only metadata, with no token or error.
 */
package app.upload

data class UploadingFile(
    override val name: String,
    override val size: Long,
    override val uri: FileUri,
    override val mimeType: String
) : UploadFile
