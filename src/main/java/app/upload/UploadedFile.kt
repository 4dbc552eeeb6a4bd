/*
 * A finished upload: the file's metadata plus the FileToken the server returned.
 */
package app.upload

data class UploadedFile(
    override val name: String,
    override val size: Long,
    override val uri: FileUri,
    override val mimeType: String,
    val token: FileToken
) : UploadFile
